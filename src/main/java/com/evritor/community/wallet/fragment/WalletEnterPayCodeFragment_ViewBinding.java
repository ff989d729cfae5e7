/*
 * Copies two views from a source view into a WalletEnterPayCodeFragment's password-input and
 * keyboard fields when constructed, and sets those fields back to null on unbind. unbind can
 * succeed once; a second call throws.
 */
package com.evritor.community.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.wallet.view.PasswordInputView;
import com.evritor.community.wallet.view.XNumberKeyboardView;
import com.onecloudmall.wende.client.R;

public class WalletEnterPayCodeFragment_ViewBinding<T extends WalletEnterPayCodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WalletEnterPayCodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming the field, if the id is missing or the view has
    // a different type.
    target.mEtInputPassCode = Utils.findRequiredViewAsType(source, R.id.et_input_pass_code, "field 'mEtInputPassCode'", PasswordInputView.class);
    target.mDecodeKeybord = Utils.findRequiredViewAsType(source, R.id.decode_keybord, "field 'mDecodeKeybord'", XNumberKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtInputPassCode = null;
    target.mDecodeKeybord = null;

    // Dropping the target marks the bindings as cleared, which makes the next unbind hit the
    // exception above.
    this.target = null;
  }
}
