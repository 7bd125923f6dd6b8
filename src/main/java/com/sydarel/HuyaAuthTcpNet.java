/*
 * Runs the auth module's TCP link through ITafMgr as a lazily created singleton. The log path and
 * app id setters must be called before init, which reads them, initialises ITafMgr, attaches
 * mTafMsgHandler and opens the link. Handler messages then drive the state. Code 100 passes
 * response bytes to mCallBack. Code 300 means the link is up: it sets HuyaAuth's host and TCP flag
 * and fires mTrustInfoCallBack. Code 301 means the link dropped: it clears the flag and reopens
 * the link. sendNet and receiveTime share one timestamp to log round-trip time.
 */
package com.sydarel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dallevex.tafmgr.ITafMgr;
import com.sydarel.bean.hostsData;
import com.sydarel.core.HuyaAuthCallBack;
import com.sydarel.util.HuyaCfg;

public class HuyaAuthTcpNet
{
    static private HuyaAuthTcpNet mInstance = null;
    public static String tcpTag = "hyudb";

    public interface TcpCallBack
    {
        void TcpCallBackResponse(byte[] data);
    }

    public interface TcpRegTrustInfoCallBack
    {
        void regTrustInfo();
    }

    Context mContext = null;
    TcpCallBack mCallBack = null;
    TcpRegTrustInfoCallBack mTrustInfoCallBack = null;
    int appId = 0;
    String appTcpId = "hyudb";
    /**
     * One shared start time, so a second send before the first reply overwrites it and the logged
     * time is measured from the later send.
     */
    long timeStart = 0;
    String _logPath = "";

    /**
     * The first call also creates mTafMsgHandler with the no-argument Handler constructor, so it
     * must run on a thread that has a Looper, such as the main thread.
     */
    static synchronized public HuyaAuthTcpNet getInstance()
    {
        if(null == mInstance)
        {
            mInstance = new HuyaAuthTcpNet();
        }
        return mInstance;
    }
    public void setTcpLogPath(String str)
    {
        _logPath = str;
    }
    public void setTcpAppId(int nId)
    {
        appId = nId;
    }

    /**
     * Null device values become "0" before getBytes, which would throw on null. For example,
     * version "12" and channel "0" give the tag "hyudb&12&0".
     */
    public void init(Context ctx)
    {
        mContext = ctx;
        String imem = HuyaCfg.getImei(ctx);
        if(null == imem)
        {
            imem = "0";
        }
        String version = HuyaCfg.getVersionCode(ctx);
        if(null == version)
        {
            version = "0";
        }
        String cha = HuyaCfg.getChannel(ctx);
        if(null == cha)
        {
            cha = "0";
        }
        String tag = String.format("%s&%s&%s", tcpTag, version, cha);
        String logPath = HuyaCfg.getLogPath(ctx);
        /* 如果客户自己设置了log路径 */
        if(null != _logPath && _logPath.length() > 0)
        {
            logPath = _logPath;
        }
        /*　测试环境下设置　*/
        if(HuyaAuth.getInstance().isDeveloper())
        {
            ITafMgr.instance().apInfo(0, 8084, "203.0.113.10".getBytes());
        }
        ITafMgr.instance().init( ctx, 2, appId, 102L, imem.getBytes(), version.getBytes(), tag.getBytes(), logPath.getBytes());
        ITafMgr.instance().addMsgHandler(mTafMsgHandler);
        ITafMgr.instance().wsCreateV2();
        // 设置一次
        if(ITafMgr.instance().getWsLinkedFlag())
        {
            String hostRsp = ITafMgr.instance().getHostInfo();
            setHost(hostRsp);
            HuyaAuth.getInstance().setIsTcp(true);
        }
    }

    public void sendNet(int uri, byte[] msg)
    {
        Log.e("udbauth", "tcp sendmsg, request is " + uri);
        ITafMgr.instance().sendMsgWithNoSeq(msg);
        sendTime();
    }

    public void sendTime()
    {
        timeStart = System.currentTimeMillis();
    }

    public void receiveTime()
    {
        Log.e("udbauth", "tcp coset time is " + (System.currentTimeMillis() - timeStart));
    }

    /**
     * isAllBin must not be null, since getBytes is called on it.
     */
    public void regInfo(long length, int msgType, String isAllBin)
    {
        ITafMgr.instance().wsRegisterV2(length, msgType, isAllBin.getBytes(), appTcpId.getBytes());
    }

    /**
     * Called from the handler when the link comes up; the host goes to HuyaAuth before the
     * trust-info callback runs, so that callback sees the new host.
     */
    final void ready(String host)
    {
        setHost(host);
        HuyaAuth.getInstance().setIsTcp(true);
        if(null != mTrustInfoCallBack)
        {
            mTrustInfoCallBack.regTrustInfo();
        }
    }

    /**
     * A null response, or JSON that does not parse into hostsData, leaves HuyaAuth's host
     * unchanged.
     */
    private void setHost(String rsp)
    {
        if(null != rsp)
        {
            hostsData mData = ((hostsData)HuyaAuthCallBack.parseJson(rsp, hostsData.class));
            if (null != mData)
            {
                HuyaAuth.getInstance().setHost(mData.host);
            }
        }
    }

    /**
     * HuyaAuth's TCP flag is cleared first, so it stays false until message 300 arrives again.
     */
    protected void reConnect()
    {
        HuyaAuth.getInstance().setIsTcp(false);
        ITafMgr.instance().wsCreateV2();
    }

    private Handler mTafMsgHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 100:
                {
                    byte[] object = (byte[]) msg.obj;
                    dealWupMsgRsp(object);
                    // The elapsed time is logged after the callback returns, so it also includes
                    // the callback's own run time.
                    receiveTime();
                }
                break;
                case 101:
                {
                    String tafMsg = new String((byte[]) msg.obj);
                    Log.e("udbauth", "uri is " + msg.arg1 + " receive msg is " + tafMsg);
                }
                break;
                case 300:// 连接建立成功
                {
                    Log.e("udbauth", "tcp connect success");
                    String host = "";
                    // A connect message without a payload passes an empty host to ready.
                    byte[] object = (byte[]) msg.obj;
                    if(null != object)
                    {
                        host = new String(object);
                    }
                    ready(host);
                }
                break;
                case 301:// 连接关闭
                {
                    Log.e("udbauth", "tcp broken");
                    reConnect();
                }
                break;
                case 2000:
                {
                    byte[] object = (byte[]) msg.obj;
                    new String(object);
                }
                break;
                default:
                    break;
            }
        }

    };

    /**
     * With no callback set, the response is logged and dropped.
     */
    final void dealWupMsgRsp(byte[] rsp)
    {
        Log.e("udbauth", "tcp receive response");
        if(null != mCallBack)
        {
            mCallBack.TcpCallBackResponse(rsp);
        }        
    }
}
