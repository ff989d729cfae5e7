/*
 * Shows one pass certificate received from the launching screen: a title chosen by the
 * certificate's object type, its code number, its expiry time, a QR image and a warning row that
 * depends on the QR type. The QR bitmap is built on a background thread, and the message it sends
 * back to mHandler places the image on the main thread. onDestroy drops any pending message,
 * recycles the bitmap and releases the certificate.
 */
package com.evritor.community.code;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.utils.Utils;
import com.evritor.qrcode.EncodingHandler;
import com.onecloudmall.wende.client.R;

public class CodeDetailActivity extends BaseSwipBackAppCompatActivity {

    private ImageView iv_qrcode;

    private TextView tv_code;

    private TextView tv_validity;

    private LinearLayout lly_warn;

    private Bitmap mQrCode;

    private RetCertificate.CertificateInfo mCertificateInfo;

    /**
     * A Handler built without an explicit Looper binds to the thread that creates it, here the
     * main thread during construction, so handleMessage can touch views.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Message 1 is the only signal, sent once the worker thread has assigned mQrCode; the
            // null check skips the update if encoding produced nothing.
            if (msg.what == 1 && mQrCode != null) {
                iv_qrcode.setImageBitmap(mQrCode);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_details);
        // The certificate must arrive as a Serializable extra under "CERTIFICATE"; the next lines
        // dereference it without a null check.
        mCertificateInfo = (RetCertificate.CertificateInfo) getIntent().getSerializableExtra(
                "CERTIFICATE");
        mCertificateInfo.print();
        initTitleBar();
        initViews();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        // Only the three object types "UIT001", "UIT002" and "UIT003" set a title; any other type
        // keeps the layout's default title text.
        if ("UIT001".equals(mCertificateInfo.getObjectType())) {
            tv_title.setText("业主通行证");
        } else if ("UIT002".equals(mCertificateInfo.getObjectType())) {
            tv_title.setText("员工通行证");
        } else if ("UIT003".equals(mCertificateInfo.getObjectType())) {
            tv_title.setText("服务通行证");
        }
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_validity = (TextView) findViewById(R.id.tv_notice_refresh_rate);
        lly_warn = (LinearLayout) findViewById(R.id.id_warn);

        tv_code.setText(mCertificateInfo.getQrNum());
        tv_validity.setText("有效期至：" + Utils.formatTime(mCertificateInfo.getLoseTime()));

        // QR encoding at 180 pixels runs off the main thread to keep the UI responsive, and hands
        // the result back through mHandler.
        new Thread() {
            @Override
            public void run() {
                mQrCode = EncodingHandler.createQRCode(mCertificateInfo.getQrVal(), 180);
                mHandler.sendEmptyMessage(1);
            }
        }.start();
        // INVISIBLE, not GONE, hides the warning for QR type "3" while keeping its layout space,
        // so the surrounding views do not shift between types.
        if ("3".equals(mCertificateInfo.getQrType())) {
            lly_warn.setVisibility(View.INVISIBLE);
        } else {
            lly_warn.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first so handleMessage cannot set the bitmap after it is
        // recycled on the next line.
        mHandler.removeCallbacksAndMessages(null);
        if (mQrCode != null) {
            mQrCode.recycle();
        }
        mCertificateInfo = null;
        super.onDestroy();
    }

}
