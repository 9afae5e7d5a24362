/*
 * Hosts the three-tab main screen and owns the video SDK session that other screens reach through
 * its public methods. initParms registers on the event bus, takes the navigation list from the
 * launch bundle and starts the SDK; coreHandler.initCallback later fills mSdk and the saved access
 * token, so until then the SDK-backed methods see null. Paid playback is a chain of callbacks:
 * queryPrice leads to PriceHandler, whose price dialog subscribes through ScribeHandler, and an
 * order that needs a code is finished by validCode and AppValidateHandler, which then calls
 * serviceAuth and ServiceHandler. Results reach other screens as VideoSubscribeEvent,
 * VideoVerifyEvent and VideoAucthEvent posts on the bus, and destroy unregisters from the bus and
 * releases the SDK.
 */
package com.velritor.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import cn.cmvideo.sdk.common.constants.ResultCode;
import cn.cmvideo.sdk.common.util.ByteUtil;
import cn.cmvideo.sdk.core.CmVideoCoreSdk;
import cn.cmvideo.sdk.core.handler.CmVideoCoreHandler;
import cn.cmvideo.sdk.core.service.CmVideoCoreService;
import cn.cmvideo.sdk.pay.bean.Order;
import cn.cmvideo.sdk.pay.bean.SubscribeInfo;
import cn.cmvideo.sdk.pay.bean.sales.GoodsService;
import cn.cmvideo.sdk.pay.bean.sales.Payment;
import cn.cmvideo.sdk.pay.bean.sales.QueryPriceInfo;
import cn.cmvideo.sdk.pay.handler.QueryPriceHandler;
import cn.cmvideo.sdk.pay.handler.SubscribeHandler;
import cn.cmvideo.sdk.pay.handler.ValidateHandler;
import cn.cmvideo.sdk.service.auth.bean.AuthInfo;
import cn.cmvideo.sdk.service.auth.bean.PlayExtResponse;
import cn.cmvideo.sdk.service.auth.handler.ServiceAuthHandler;
import cn.cmvideo.sdk.user.auth.AuthHandler;
import cn.cmvideo.sdk.user.auth.Oauth2AccessToken;

import com.core.library.base.BaseActivity;
import com.core.library.tools.ToolLog;
import com.core.library.tools.ToolToast;
import com.core.library.widget.tab.NavigateTabBar;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.velritor.tv.R;
import com.velritor.tv.TvApplication;
import com.velritor.tv.data.NavigateInternet;
import com.velritor.tv.event.TabEvent;
import com.velritor.tv.event.VideoAucthEvent;
import com.velritor.tv.event.VideoSubscribeEvent;
import com.velritor.tv.event.VideoVerifyEvent;
import com.velritor.tv.fragment.IndexFragment;
import com.velritor.tv.fragment.NavigateFragment;
import com.velritor.tv.fragment.SearchFragment;
import com.velritor.tv.util.DialogUtil;
import com.velritor.tv.util.ShareUtils;
import com.velritor.tv.util.Utils;
import com.velritor.tv.util.key.RSA;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements NavigateTabBar.OnTabSelectedListener {

    /**
     * Filled by the generated view binder; activity_main must contain a view with this id or
     * binding fails.
     */
    @Bind(R.id.mainTabBar)
    NavigateTabBar mainTabBar;

    /**
     * Labels in the order initTab adds the tabs, so index 0 is the home tab that handleMessage
     * switches back to.
     */
    private final String[] TAB_TEXT = {"首页", "导航", "搜索"};

    /**
     * The initial empty list is replaced in initParms by whatever the "navigate" extra holds,
     * which is null if the bundle lacks that key.
     */
    private ArrayList<NavigateInternet> navigateList = new ArrayList<>();
    /**
     * Returns the live list, not a copy, so callers that change it change the activity's list.
     */
    public ArrayList<NavigateInternet> getNavigateList() {
        return navigateList;
    }

    public void setNavigateList(ArrayList<NavigateInternet> navigateList) {
        this.navigateList = navigateList;
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initParms(Bundle parms) {
        // Registering here lets the @BusReceiver method onLogout get TabEvent posts; destroy
        // unregisters to match.
        Bus.getDefault().register(this);
        navigateList = (ArrayList<NavigateInternet>) parms.getSerializable("navigate");

        //初始化sdk
        if (mSdk == null) {
            // mSdk is assigned only inside coreHandler.initCallback, so until that callback runs
            // every SDK-backed method below passes null on to Utils.
            CmVideoCoreService.init(this, coreHandler);
        }
    }

    @Override
    public void initView(View view) {
        initTab();
        mainTabBar.setTabSelectListener(this);
    }

    /**
     * The add order fixes each tab's index: 0 home, 1 navigation, 2 search; reordering these calls
     * changes which tab handleMessage's case 0 shows.
     */
    public void initTab() {
        mainTabBar.addTab(IndexFragment.class, new NavigateTabBar.TabParam(R.drawable.home_gray, R.drawable.home_light, TAB_TEXT[0]));
        mainTabBar.addTab(NavigateFragment.class, new NavigateTabBar.TabParam(R.drawable.navigate_gray, R.drawable.navigate_light, TAB_TEXT[1]));
        mainTabBar.addTab(SearchFragment.class, new NavigateTabBar.TabParam(R.drawable.search_gray, R.drawable.search_light, TAB_TEXT[2]));

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void handleMessage(Message msg) {
        // A null message is ignored.
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            // Message 0 is the delayed one onLogout sends; it returns the user to the first tab.
            case 0:
                mainTabBar.setCurrentSelectedTab(0);
                break;

            default:
                break;
        }
    }

    /**
     * 主界面fragment 切换时调用
     * @param holder
     */
    @Override
    public void onTabSelected(NavigateTabBar.ViewHolder holder) {
    }


    /**
     * Any non-null TabEvent, whatever it holds, schedules the switch to the first tab 500 ms later
     * as message 0 on baseHandler instead of switching at once.
     */
    @BusReceiver
    public void onLogout(TabEvent tabEvent) {
        if (tabEvent != null) {
            baseHandler.sendEmptyMessageDelayed(0, 500);
        }
    }


    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here; every other key goes to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit: a press at 10000 ms shows the toast and stores
            // 10000, a second at 11500 (gap 1500) exits, while one at 12500 (gap 2500) only shows
            // the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToolToast.showShort(getContext(), R.string.exit_app);
                exitTime = System.currentTimeMillis();
            } else {
                finish();

                // After finishing this screen, TvApplication's exit is asked to end the whole app.
                TvApplication.getInstance().exit();
            }
            // Both branches consume the back press, so the default back behaviour never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void destroy() {
        Bus.getDefault().unregister(this);
        // Release is skipped when initCallback never delivered an instance.
        if (mSdk != null) {
            mSdk.release(this);
        }
    }



    //sdk接口
    private CmVideoCoreSdk mSdk = null;
    //用户授权令牌
    private Oauth2AccessToken mAccessToken;

    /**
     * Null until initCallback has run.
     */
    public CmVideoCoreSdk getmSdk() {
        return mSdk;
    }

    public Oauth2AccessToken getmAccessToken() {
        return mAccessToken;
    }


    public void setmAccessToken(Oauth2AccessToken mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    /**
     * Returns the live list that PriceHandler clears and refills, not a copy.
     */
    public List<GoodsService> getPriceDatas() {
        return mPriceDatas;
    }

    private List<GoodsService> mPriceDatas = new ArrayList<GoodsService>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //授权接入
        if (mSdk != null) {
            // Forwards every activity result to the SDK; results arriving while mSdk is still null
            // are dropped.
            mSdk.onActivityCallBack(requestCode, resultCode, data);
        }


    }

    /**
     * 是否登录过
     *
     * @return
     */
    public boolean isLogin() {
        // A fresh SdkAuthHandler is passed each time, so a token obtained through this path
        // replaces mAccessToken when its onComplete runs.
        return Utils.isLogin(mSdk, this, mAccessToken, new SdkAuthHandler());
    }

    /**
     * Parses the token from the bundle the SDK returns; a valid session is stored through
     * ShareUtils, otherwise the bundle's "code" value is shown in a toast.
     */
    class SdkAuthHandler implements AuthHandler {
        @Override
        public void onComplete(Bundle values) {
            mAccessToken = Oauth2AccessToken
                    .parseAccessToken(values);

            // mAccessToken is overwritten even when the parse gives an invalid or null token, so a
            // failed login discards the previous token.
            if (mAccessToken != null && mAccessToken.isSessionValid()) {
                ShareUtils.writeTokenToFile(MainActivity.this, mAccessToken);
            } else {
                String code = values.getString("code");
                ToolToast.showShort("签名不正确" + code);
            }
        }
    }

    /**
     * 计费
     *
     * @param id
     */
    public void queryPrice(long id) {
        //未传id时使用默认id
        String tvId;
        // An id of 0 means none was given: queryPrice(0) uses Utils.getTvIdFromConstants(),
        // queryPrice(42) uses "42"; the chosen id also goes into PriceHandler so the later
        // subscription uses the same id.
        if (id == 0) {
            tvId = String.valueOf(Utils.getTvIdFromConstants());
        } else {
            tvId = String.valueOf(id);
        }


        //请求促销信息
        QueryPriceInfo info = Utils.getQueryPriceInfo(tvId);
        //获取价格信息
        Utils.queryPrice(this, info, mSdk, new PriceHandler(tvId));
    }

    /**
     * 鉴权
     *
     * @param tvid
     */
    public void serviceAuth(String tvid) {
        // The result arrives in ServiceHandler, which posts a VideoAucthEvent carrying the play
        // URL.
        Utils.serviceAuth(this, mSdk, mAccessToken, new ServiceHandler(), tvid);
    }

    /**
     * 验证
     *
     * @param code
     * @param tvid
     */
    public void validCode(String code, String tvid) {
        // mValidIdString is the validId ScribeHandler saved for the order that needed a code, so
        // this only makes sense after a NEED_VALIDATE_ORDER result; tvid is kept for the service
        // authorisation that follows acceptance.
        Utils.verifyCode(mSdk, code, this, mAccessToken, mValidIdString,
                new AppValidateHandler(tvid));
    }

    /**
     * Set only by ScribeHandler on a NEED_VALIDATE_ORDER result and read by validCode.
     */
    private String mValidIdString;
    private Bitmap mValidBitmap;
    /**
     * True from a NEED_VALIDATE_ORDER result until AppValidateHandler gets any validation result.
     */
    private boolean isNeedValidCode = false;

    /**
     * Given to CmVideoCoreService.init; it supplies RSA encryption to the SDK and receives the SDK
     * instance once initialisation ends.
     */
    CmVideoCoreHandler coreHandler = new CmVideoCoreHandler() {
        @Override
        public String encryptByRSA(String encryptString) {
            String encryptStr = "";

            // Any encryption exception is printed and the initial empty value is returned instead
            // of throwing back into the SDK.
            try {
                encryptStr = RSA.encrypt(encryptString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return encryptStr;
        }

        @Override
        public void initCallback(String resultCode, String resultDesc,
                                 CmVideoCoreSdk sdk) {
            // The instance and the saved token are taken even when resultCode is not SUCCESS; a
            // failure only shows resultDesc as a toast.
            mSdk = sdk;
            mAccessToken = ShareUtils.readSpAndInitToken(MainActivity.this);

            if (!ResultCode.SUCCESS.name().equals(resultCode)) {
                ToolToast.showShort(resultDesc);
            }
        }
    };

    /**
     * 订购处理
     */
    class ScribeHandler extends SubscribeHandler {
        @Override
        public void onResult(String resultCode, String resultDesc,
                             String externalOrderId, Order order, String validId,
                             String validImageStream) {
            // One summary string serves the logs, a long toast and, on failure, a further short
            // toast.
            String messageString = String.format("resultCode=%s, resultDesc=%s, validId=%s", resultCode, resultDesc, validId);
            ToolLog.e("SubscribeHandler", messageString);
            Toast.makeText(getContext(), messageString, Toast.LENGTH_LONG).show();
            Log.e("tvapp", "______________________________________________________________" + messageString);
            // Success needs both ACCEPTED and a non-null order; ACCEPTED without an order falls to
            // the last branch and is reported as failed.
            if (ResultCode.ACCEPTED.name().equals(resultCode)
                    && order != null) {
                ToolLog.e("SubscribeHandler", "订购状态:" + order.getStatus());
                ToolToast.showShort("订购成功");
                Bus.getDefault().post(new VideoSubscribeEvent(order, true, resultCode));
            } else if (ResultCode.NEED_VALIDATE_ORDER.name().equals(resultCode)) {
                // 订单需要验证码验证
                mValidIdString = validId;
                // The hex text is turned into bytes and then a Bitmap; an empty stream leaves the
                // previous mValidBitmap in place.
                if (!TextUtils.isEmpty(validImageStream)) {
                    byte[] imageBytes = ByteUtil
                            .hex2byte(validImageStream);
                    mValidBitmap = Utils.bytes2Bimap(imageBytes);

                }
                isNeedValidCode = true;
                // Listeners get the raw validId and hex stream, not the decoded bitmap.
                Bus.getDefault().post(new VideoVerifyEvent(false, validId, validImageStream, resultCode));
            } else {
                ToolToast.showShort(messageString);
                // order is passed as given, possibly null, with success set to false.
                Bus.getDefault().post(new VideoSubscribeEvent(order, false, resultCode));
            }
        }
    }

    /**
     * 计费处理
     */
    class PriceHandler extends QueryPriceHandler {
        /**
         * Captured when queryPrice creates the handler so the dialog's choice subscribes for the
         * same id that was priced.
         */
        private String tvId = "";

        public PriceHandler(String tvId) {
            this.tvId = tvId;
        }

        public String getTvId() {
            return tvId;
        }

        @Override
        public void onResult(String resultCode, String resultDesc,
                             final List<GoodsService> services) {
            String messageString = String.format("resultCode=%s, resultDesc=%s", resultCode, resultDesc);
            ToolLog.d("Video_QueryPriceHandler", messageString);
            // Only ACCEPTED counts as success; another code with a non-empty description is
            // toasted, and one with an empty description is dropped silently.
            if (ResultCode.ACCEPTED.name().equals(resultCode)) {
                ToolLog.d("QueeryPrice", "services.size=" + (services == null ? 0 : services.size()));
                // mPriceDatas is replaced only by a non-empty list, so an empty or null answer
                // keeps the earlier prices.
                if (services != null && services.size() > 0) {
                    mPriceDatas.clear();
                    mPriceDatas.addAll(services);

                    // The dialog shows mPriceDatas itself, so getPriceDatas returns the same list
                    // the user picks from.
                    DialogUtil.showSingleChoiceDialog(getContext(), mPriceDatas,
                            new DialogUtil.ChoosePriceListner() {
                                @Override
                                public void priceClick(GoodsService currentService,
                                                       Payment payment) {
                                    // A choice becomes a subscription for this handler's tvId with
                                    // mAccessToken as it is at click time, not when the prices
                                    // arrived.
                                    SubscribeInfo info = Utils.getSubscribeInfo(
                                            mAccessToken, currentService, payment,
                                            getTvId());
                                    Utils.subscribeNow(getContext(), mSdk, info,
                                            new ScribeHandler());
                                }
                            });
                } else {
                    ToolToast.showShort("尚未获取到节目价格信息");
                }
            } else if (!TextUtils.isEmpty(resultDesc)) {

                ToolToast.showShort(resultDesc);
            }
        }
    }

    /**
     * 鉴权处理
     */
    class ServiceHandler extends ServiceAuthHandler {

        @Override
        public void onResult(String resultCode, String resultDesc,
                             AuthInfo authInfo, PlayExtResponse response) {
            String resultMsg;
            String playUrl = "";
            boolean authSuccess;
            // Only SUCCESS yields the full play URL; any other code uses the trial URL when a
            // response exists, else the empty initial value.
            if (ResultCode.SUCCESS.name().equals(resultCode)) {
                // 返回播放地址
                playUrl = response.getPlayUrl();
                ToolLog.e("SubscribeHandler", playUrl);
                resultMsg = "鉴权成功";
                authSuccess = true;
            } else {
                if (response != null) {
                    // 返回试看播放地址
                    playUrl = response.getPlayUrl4Trial();
                }
                ToolLog.e("SubscribeHandler", playUrl);
                resultMsg = "鉴权失败！";
                authSuccess = false;
            }
            ToolToast.showShort(resultMsg);
            // Posted in both cases, so listeners must check authSuccess, and playUrl may be the
            // trial address.
            Bus.getDefault().post(new VideoAucthEvent(authSuccess, playUrl));
        }
    }


    class AppValidateHandler extends ValidateHandler {
        /**
         * The id given to validCode, reused to run service authorisation once the code is
         * accepted.
         */
        private String tvId = "";

        public AppValidateHandler(String tvId) {
            this.tvId = tvId;
        }

        public String getTvId() {
            return tvId;
        }

        @Override
        public void onResult(String resultCode, String resultDesc,
                             String externalOrderId, Order order) {
            // As with subscription, acceptance needs ACCEPTED plus a non-null order; success goes
            // straight to serviceAuth, so a verified order ends in a VideoAucthEvent.
            if (ResultCode.ACCEPTED.name().equals(resultCode)
                    && order != null) {

                serviceAuth(tvId);
            } else {
                String messageString = String.format("resultCode=%s, resultDesc=%s", resultCode, resultDesc);
                ToolLog.e("ValidateHandler", messageString);
                ToolToast.showShort(messageString);
            }
            // Cleared whatever the outcome, so a rejected code also leaves the flag false.
            isNeedValidCode = false;
        }
    }
}
