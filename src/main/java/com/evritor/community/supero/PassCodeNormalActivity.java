/*
 * Shows the pass-code fragment inside a swipe-back activity. onCreate inflates the layout, binds
 * the back button, adds a PassCodeFragment created with an empty argument to the fragment
 * container, and makes the back button finish the activity.
 */
package com.evritor.community.supero;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.home.PassCodeFragment;
import com.onecloudmall.wende.client.R;

public class PassCodeNormalActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.btn_back)
    Button btnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_normal);

        // Binding has to follow setContentView because it looks views up in the inflated layout,
        // and btnBack would stay null before that.
        ButterKnife.bind(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PassCodeFragment fragment = PassCodeFragment.newInstance("");
        transaction.add(R.id.fragment_container, fragment);
        // commit is asynchronous, so the fragment attaches when the transaction runs, after
        // onCreate returns.
        transaction.commit();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
