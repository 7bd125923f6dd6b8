/*
 * Holds service base URLs sent by the server and fills any that are null or empty with a default
 * chosen at class load: test strings when Ark.debuggable() is true, otherwise release strings from
 * resources. Each getter writes the default back into its field on the first empty read, so later
 * reads return the same value without another check. toString goes through the getters, so it
 * shows the effective URLs and fills the fields as a side effect.
 */
package tv.master.common.net.model;

import android.text.TextUtils;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.Ark;

import java.io.Serializable;

import tv.master.common.R;

public class NetUrlConfig implements Serializable {
    /**
     * One field per endpoint; null or empty means the getter will substitute the matching default
     * constant.
     */
    private String support;
    private String stat;
    private String pay;
    private String wallet;
    private String room_list;
    private String search_list;
    private String user_info;
    private String user_rela;
    private String manage_supp;
    private String  room_info;
    private String room_permission;
    private String room_seat;
    private String room_opt;
    private String wss_tube;
    private String chnl;

    /**
     * These constants read BaseApp.gContext resources during class initialization, so the
     * application context must exist before this class is first used, and the debug flag is read
     * only once per process.
     */
    public final static String wallet_URL = Ark.debuggable() ? BaseApp.gContext.getResources().getString(R.string.test_wallet_url) : BaseApp.gContext.getResources().getString(R.string.pre_url_);
    /**
     * Wallet, pay, stat, support and chnl share the release string pre_url_ and differ only in
     * debug builds.
     */
    public final static String pay_URL = Ark.debuggable() ? BaseApp.gContext.getResources().getString(R.string.test_pay_url) : BaseApp.gContext.getResources().getString(R.string.pre_url_);
    public final static String stat_URL = Ark.debuggable() ? BaseApp.gContext.getResources().getString(R.string.test_state_url) : BaseApp.gContext.getResources().getString(R.string.pre_url_);
    public final static String support_URL = Ark.debuggable() ? BaseApp.gContext.getResources().getString(R.string.test_support_url) : BaseApp.gContext.getResources().getString(R.string.pre_url_);
    /**
     * WUP_URL is the default for the room, search, user and manage endpoints below.
     */
    public final static String WUP_URL = Ark.debuggable() ? BaseApp.gContext.getResources().getString(R.string.test_wup_url) : BaseApp.gContext.getResources().getString(R.string.wup_url);
    /**
     * Used only by getWss_tube.
     */
    public final static String WSS_URL = Ark.debuggable() ? BaseApp.gContext.getResources().getString(R.string.test_wss_url) : BaseApp.gContext.getResources().getString(R.string.wss_url);
    public final static String CHNL_URL = Ark.debuggable() ? BaseApp.gContext.getResources().getString(R.string.test_chnl_url) : BaseApp.gContext.getResources().getString(R.string.pre_url_);

    public String getChnl() {
        // TextUtils.isEmpty treats null and a zero-length string alike, so a blank value from the
        // server is replaced too.
        if(TextUtils.isEmpty(chnl)){
            chnl = CHNL_URL;
        }
        return chnl;
    }

    /**
     * Setting null or an empty string does not stick, since the next getChnl call overwrites it
     * with CHNL_URL.
     */
    public void setChnl(String chnl) {
        this.chnl = chnl;
    }

    public String getWallet() {
        if(TextUtils.isEmpty(wallet)){
            wallet = wallet_URL;
        }
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getPay() {
        if(TextUtils.isEmpty(pay)){
            pay = pay_URL;
        }
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getStat() {
        if(TextUtils.isEmpty(stat)){
            stat = stat_URL;
        }
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getSupport() {
        if(TextUtils.isEmpty(support)){
            support = support_URL;
        }
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    /**
     * Example: with room_list unset, the first call stores WUP_URL in room_list; a later
     * setRoom_list with a non-empty value replaces it for all later reads.
     */
    public String getRoom_list() {
        if(TextUtils.isEmpty(room_list)){
            room_list = WUP_URL;
        }
        return room_list;
    }

    public void setRoom_list(String room_list) {
        this.room_list = room_list;
    }

    public String getSearch_list() {
        if(TextUtils.isEmpty(search_list)){
            search_list = WUP_URL;
        }
        return search_list;
    }

    public void setSearch_list(String search_list) {
        this.search_list = search_list;
    }

    public String getUser_info() {
        if(TextUtils.isEmpty(user_info)){
            user_info = WUP_URL;
        }
        return user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public String getUser_rela() {
        if(TextUtils.isEmpty(user_rela)){
            user_rela = WUP_URL;
        }
        return user_rela;
    }

    public void setUser_rela(String user_rela) {
        this.user_rela = user_rela;
    }

    public String getManage_supp() {
        if(TextUtils.isEmpty(manage_supp)){
            manage_supp = WUP_URL;
        }
        return manage_supp;
    }

    public void setManage_supp(String manage_supp) {
        this.manage_supp = manage_supp;
    }

    public String getRoom_info() {
        if(TextUtils.isEmpty(room_info)){
            room_info = WUP_URL;
        }
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getRoom_permission() {
        if(TextUtils.isEmpty(room_permission)){
            room_permission = WUP_URL;
        }
        return room_permission;
    }

    public void setRoom_permission(String room_permission) {
        this.room_permission = room_permission;
    }

    public String getRoom_seat() {
        if(TextUtils.isEmpty(room_seat)){
            room_seat = WUP_URL;
        }
        return room_seat;
    }

    public void setRoom_seat(String room_seat) {
        this.room_seat = room_seat;
    }

    public String getRoom_opt() {
        if(TextUtils.isEmpty(room_opt)){
            room_opt = WUP_URL;
        }
        return room_opt;
    }

    public void setRoom_opt(String room_opt) {
        this.room_opt = room_opt;
    }

    /**
     * The only endpoint that falls back to WSS_URL instead of WUP_URL.
     */
    public String getWss_tube() {
        if(TextUtils.isEmpty(wss_tube)){
            wss_tube = WSS_URL;
        }
        return wss_tube;
    }

    public void setWss_tube(String wss_tube) {
        this.wss_tube = wss_tube;
    }

    @Override
    public String toString() {
        // chnl is not printed, and wss_tube appears under the label wss.
        return "support:"+getSupport()+" stat:"+getStat()+" pay:"+
                getPay()+" wallet:"+getWallet()+" room_list:"+getRoom_list()
                +" search_list:"+getSearch_list()+" user_info:"+getUser_info()+" " +
                 "user_rela:"+getUser_rela()+" manage_supp:"+getManage_supp()+" " +
                "room_info:"+getRoom_info()+" room_permission:"+getRoom_permission()+" " +
                "room_seat:"+getRoom_seat()+" room_opt:"+getRoom_opt()+" " +
                "wss:"+getWss_tube();
    }
}
