/*
 * Mutable holder for a contact's identifier, nickname, avatar URL and remark. There is no
 * validation, so any field may be null, and ConversationInfo keeps one as its profile.
 */
package tv.master.module.im.model.business;

public class ContactInfo {
    private String identifier;
    private String nickName;
    private String avatarUrl;
    private String remark;

    /**
     * Arguments are stored as given, and each one can be replaced later through its setter.
     */
    public ContactInfo(String identifier, String nickName, String avatarUrl, String remark) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.remark = remark;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
