/*
 * Hosts a web page inside a JS-bridge WebView built in code, letting the page play a bundled shake
 * sound and hand back prize results that open native screens. onCreate reads the page address from
 * the intent, builds the WebView and the MediaPlayer, then loads the address with the cached token
 * and project id appended. The page calls the registered "playMusic" and "goToUrl" handlers, and
 * the second one passes JSON that checkResult turns into a coupon or game-detail screen. The
 * single MediaPlayer is shared across the lifecycle callbacks: paused on pause, stopped on stop,
 * and released and nulled on destroy.
 */
package com.evritor.community.goodwelfare;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.HtmlDetailModel;
import com.evritor.community.personal.MyCouponActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.onecloudmall.wende.client.R;

public class ShakeAndLotteryWebActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = "ShakeAndLotteryWebActivity";
    private String url;
    private BridgeWebView mBridgeWebView;
    private Gson mGson;
    private MediaPlayer mMediaPlayer;
    private boolean mLoadError = false;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_and_lottery);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // Requires the intent to carry key_home_detail_url, because loadUrl builds a StringBuilder
        // from url and url stays null without that extra.
        loadUrl(url);
        // MediaPlayer.create 返回的播放器已准备好，OnPreparedListener 不会回调
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(mLayoutUiContainer);
    }


    private void initData() {
        if (getIntent().hasExtra("key_home_detail_url")) {
            url = getIntent().getStringExtra("key_home_detail_url");
        }
        mGson = new Gson();
    }

    private void initView() {
        // The WebView is created here rather than from the layout and is added to fill
        // mLayoutUiContainer; onDestroy detaches it from that same container.
        mBridgeWebView = new BridgeWebView(this);
        // LOAD_NO_CACHE makes every load, including a retry from the loading view, fetch the page
        // again instead of reusing a cached copy.
        mBridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mLayoutUiContainer.addView(mBridgeWebView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mBridgeWebView.setDefaultHandler(new DefaultHandler());

        mBridgeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void initEvent() {
        // MediaPlayer.create returns an already prepared player, or null if creation fails, which
        // is why every later use checks for null first.
        mMediaPlayer = MediaPlayer.create(this, R.raw.shakemusic);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mLayoutUiContainer);
            }
        });
    }

    @OnClick({R.id.layout_loading_status, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_loading_status:
                // A retry is ignored while a load is in progress, so repeated taps cannot start
                // overlapping loads.
                if (!mLoadStateView.isLoading()) {
                    loadUrl(url);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    public void playMusic() {
        // A call that arrives while the sound is still playing is ignored rather than restarting
        // it from the beginning.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    private void loadUrl(String url) {
        // Appends the session parameters with the right separator, e.g. "page" becomes
        // "page?token=T&pid=P" and "page?x=1" becomes "page?x=1&token=T&pid=P".
        StringBuilder localBuilder = new StringBuilder(url);
        if (url.contains("?")) {
            localBuilder.append("&");
        } else {
            localBuilder.append("?");
        }
        localBuilder.append("token=").append(CacheUtils.getToken()).append("&pid=").append(CacheUtils.getProjectId());
        mLoadStateView.loading();
        mBridgeWebView.loadUrl(localBuilder.toString());

        // The handler names must match what the page calls; neither handler invokes the
        // CallBackFunction, so the page gets no reply.
        mBridgeWebView.registerHandler("playMusic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "data:" + data);
                playMusic();
            }
        });
        mBridgeWebView.registerHandler("goToUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "data:" + data);
                checkResult(data);
            }
        });
    }

    private void checkResult(String data) {

        try {
            // If Gson yields null (for example when data is null), the following isCoupon call
            // throws and the catch below swallows it. A result that is neither a coupon nor a game
            // opens nothing.
            HtmlDetailModel detailModel = mGson.fromJson(data, HtmlDetailModel.class);
            if (detailModel.isCoupon()) {
                Intent intent = new Intent(ShakeAndLotteryWebActivity.this, MyCouponActivity.class);
                intent.putExtra("key_type_coupon", detailModel.getPrizeType());
                startActivity(intent);

            } else if (detailModel.isGame()) {
                // 跳转到游戏中心的游戏详情
                Intent intent = new Intent(ShakeAndLotteryWebActivity.this, GameDetailWebActivity.class);
                // The game page address is the server prefix joined to the relative url sent by
                // the page.
                intent.putExtra("key_home_detail_url", ConfigUtils.SERVER_GAME_DETAIL_HTML_HEAD + detailModel.getUrl());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the playback position; onResume does not restart the sound, so it plays
        // again only when the page calls playMusic.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // After release the field is nulled, so any later bridge call to playMusic does
            // nothing.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mLayoutUiContainer != null && mBridgeWebView != null) {
            mLayoutUiContainer.removeView(mBridgeWebView);
        }
    }
}
