/*
 * Empty marker interface that ShareHelper.share checks its activity against.
 */
package tv.master.user.share2;

public interface ShareHost {

}
