/*
 * Screen operations that UserManagerActivity provides: add and remove dialogs by row position,
 * permission tips, and the row refresh that UserListManager calls after each rebuild.
 */
package com.dallevex.keke.module.roomusermanager;

public interface UserManagerView {

    void showRemoveActiveDialog(int position);

    void showAddActiveDialog();

    void showRemoveWaitingDialog(int position);

    void showAddWaitingDialog();

    void showAdminPermissionTip();

    void showWaitingPermissionTip();

    void refreshUserList();

}
