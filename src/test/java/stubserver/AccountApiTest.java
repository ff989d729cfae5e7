package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.evritor.community.AppDriver;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.evritor.community.data.RetLogin;
import com.evritor.community.download.GetAuthElement;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.RegisterElement;
import com.evritor.community.download.VerifyAuthElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
    private final Object[] out = new Object[1];

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
        queue.start();
    }

    @After
    public void tearDown() {
        queue.stop();
    }

    @Test
    public void loginChecksPassword() throws Exception {
        RetLogin.LoginInfo info = (RetLogin.LoginInfo) login("13800000000", "123456");
        assertEquals("张三", info.getNickName());
        assertEquals("科技园一期", info.getProject().get(0).getProjectName());
        assertFalse(info.getToken().isEmpty());
        assertEquals("103", ((UnkonwStatusException) login("13800000000", "654321")).getCode());
        assertEquals("103", ((UnkonwStatusException) login("13900000000", "123456")).getCode());
    }

    @Test
    public void registerWithLoggedCaptcha() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        GetAuthElement auth = new GetAuthElement();
        auth.setType(false);
        auth.setParams("13900000000", "1");
        try {
            send(new ListStringRequest(auth, this::done, this::done));
        } finally {
            System.setOut(old);
        }
        Matcher m = Pattern.compile("13900000000 验证码:(\\d+)").matcher(log.toString("UTF-8"));
        m.find();
        VerifyAuthElement verify = new VerifyAuthElement();
        verify.setParams("13900000000", "x" + m.group(1));
        assertEquals("112", ((UnkonwStatusException) send(new ListStringRequest(verify, this::done, this::done))).getCode());
        verify.setParams("13900000000", m.group(1));
        assertEquals("", send(new ListStringRequest(verify, this::done, this::done)));
        RegisterElement register = new RegisterElement();
        register.setParams("13900000000", "", "abc123", "1");
        assertEquals("", send(new ListStringRequest(register, this::done, this::done)));
        assertEquals("13900000000", ((RetLogin.LoginInfo) login("13900000000", "abc123")).getTel());
    }

    private Object login(String account, String pwd) throws Exception {
        LoginElement e = new LoginElement();
        e.setParams(account, pwd);
        e.setcVersion("1.0.0");
        return send(new GsonRequest<>(e, RetLogin.LoginInfo.class, this::done, this::done));
    }

    private void done(Object result) {
        out[0] = result;
    }

    private Object send(Request<?> request) throws Exception {
        out[0] = null;
        queue.add(request);
        for (int i = 0; out[0] == null && i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out[0];
    }
}
