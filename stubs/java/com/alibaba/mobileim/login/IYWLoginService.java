// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service: no IM service here; only what this app calls.
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);

    void logout(IWxCallback callback);
}
