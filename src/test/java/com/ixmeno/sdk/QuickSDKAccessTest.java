/*
 * Robolectric tests for QuickSDKAccess and Sdk. Each call runs against a started KingdomsActivity
 * and is checked two ways: lines logged under Cocos2dxLuaJavaBridge.TAG show what reaches Lua, and
 * lines under the QuickSDK tag show what the SDK received. ROLE and ORDER are sample JSON inputs
 * for role reporting and payment. The tests cover login, logout, exit, account switching, pay
 * outcomes, init retries and Lua callbacks, with waits counted in main-looper time.
 */
package com.ixmeno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;

import com.ixmeno.main.KingdomsActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuickSDKAccessTest {
    /**
     * Every value is a string so that the role test can compare key=value text obtained through
     * getString.
     */
    private static final String ROLE = "{\"ServerID\":\"s1\",\"ServerName\":\"North\",\"GameRoleName\":\"Guan\","
            + "\"GameRoleID\":\"r7\",\"GameUserLevel\":\"30\",\"VipLevel\":\"2\",\"GameBalance\":\"500\","
            + "\"PartyName\":\"Shu\",\"RoleCreateTime\":\"1700000000\",\"PartyId\":\"p3\",\"GameRoleGender\":\"m\","
            + "\"GameRolePower\":\"9000\",\"PartyRoleId\":\"1\",\"PartyRoleName\":\"leader\",\"ProfessionId\":\"4\","
            + "\"Profession\":\"general\",\"Friendlist\":\"none\"}";
    /**
     * Count is an integer and Amount a decimal; the pay test expects them logged as 60 and 6.0.
     */
    private static final String ORDER = "{\"CpOrderID\":\"o-42\",\"GoodsName\":\"gems\",\"Count\":60,"
            + "\"Amount\":6.0,\"GoodsID\":\"g1\",\"ExtrasParams\":\"x=1\"}";

    private KingdomsActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(KingdomsActivity.class).setup().get();
    }

    private static List<String> lua() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static String sdkLog() {
        return ShadowLog.getLogsForTag("QuickSDK").toString();
    }

    private static String event(String name) {
        for (String line : lua()) {
            if (line.startsWith("QSDK_notifySDKEvent: " + name)) {
                // Returns the rest of the first matching line after the prefix, e.g.
                // "QSDK_notifySDKEvent: pay_onFailed=x" with name pay_onFailed= gives x; null when
                // no line matches.
                return line.substring(("QSDK_notifySDKEvent: " + name).length());
            }
        }
        return null;
    }

    @Test
    public void loginSendsTheUserToLua() throws Exception {
        QuickSDKAccess.callLogin();
        JSONObject user = new JSONObject(event("login_onSuccess="));
        assertFalse(user.getString("UID").isEmpty());
        assertFalse(user.getString("Token").isEmpty());
        assertTrue(user.has("UserName"));
        assertEquals(1, user.getInt("ChannelType"));
    }

    @Test
    public void loginCancelAndFailureReachLua() {
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("-2", "network down");
        assertEquals(List.of("QSDK_notifySDKEvent: login_onCancel", "QSDK_notifySDKEvent: login_onFailed=-2"), lua());
    }

    private static void resetAccess() throws Exception {
        // Sets QuickSDKAccess's private static mInst to null through reflection, so the test can
        // issue a login before init runs again.
        Field inst = QuickSDKAccess.class.getDeclaredField("mInst");
        inst.setAccessible(true);
        inst.set(null, null);
    }

    private static void initAfter(Duration wait) {
        // Lets the given wait pass before init, then five more seconds so any pending login
        // attempt can finish.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        QuickSDKAccess.instance().init();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void loginWaitsForInitForEightChecksThenGivesUp() throws Exception {
        resetAccess();
        // The expectations say the pending login is rechecked over time: init after 6.5 s still
        // lets it succeed, but after 7.5 s it has already given up and nothing reaches Lua.
        QuickSDKAccess.callLogin();
        initAfter(Duration.ofMillis(6500));
        assertNotNull(event("login_onSuccess="));

        ShadowLog.reset();
        resetAccess();
        QuickSDKAccess.callLogin();
        initAfter(Duration.ofMillis(7500));
        assertEquals(Collections.emptyList(), lua());
    }

    @Test
    public void refusedInitIsRetriedASecondApartUpToEightAttempts() {
        final InitNotifier access = QuickSDK.getInstance().getInitNotifier();
        // Wraps the original notifier so that every init result becomes a failure, which keeps the
        // retry path going.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { access.onFailed("-1", "refused"); }
            public void onFailed(String code, String msg) { access.onFailed(code, msg); }
        });
        ShadowLog.reset();
        long start = SystemClock.uptimeMillis();
        // One failure starts the chain, then up to 50 queued tasks are run one at a time.
        access.onFailed("-1", "refused");
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Seven init attempts must be logged, one second apart, so 7 × 1000 = 7000 ms of uptime
        // pass.
        assertEquals(7, ShadowLog.getLogsForTag("QuickSDK").stream().filter(l -> l.msg.equals("init YOUR_PRODUCT_CODE")).count());
        assertEquals(7000, SystemClock.uptimeMillis() - start);
    }

    @Test
    public void roleInfoHandsEveryFieldOn() throws Exception {
        // true is the create-role flag, expected in the log as isCreateRole=true.
        QuickSDKAccess.callSendRoleInfo(ROLE, true);
        JSONObject role = new JSONObject(ROLE);
        for (Iterator<String> keys = role.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertTrue(key, sdkLog().contains(key + "=" + role.getString(key)));
        }
        assertTrue(sdkLog().contains("isCreateRole=true"));
    }

    @Test
    public void badJsonStopsRoleInfoAndPay() {
        // A JSON array, a role that is not JSON and truncated order JSON must each stop before
        // anything is sent to the SDK or to Lua.
        QuickSDKAccess.callSendRoleInfo("[\"s1\"]", false);
        QuickSDKAccess.callPay("not json", ORDER);
        QuickSDKAccess.callPay(ROLE, "{\"CpOrderID\":");
        assertFalse(sdkLog().contains("setGameRoleInfo"));
        assertFalse(sdkLog().contains("pay"));
        assertEquals(Collections.emptyList(), lua());
    }

    @Test
    public void payIsAnsweredUnpaid() {
        QuickSDKAccess.callPay(ROLE, ORDER);
        for (String field : new String[] {"CpOrderID=o-42", "GoodsName=gems", "Count=60", "Amount=6.0", "GameRoleID=r7"}) {
            assertTrue(field, sdkLog().contains(field));
        }
        // With no paid answer set, pay ends in pay_onFailed with this message.
        assertEquals("unpaid: no billing service here", event("pay_onFailed="));
    }

    @Test
    public void paySetPaidByTheTestSucceeds() throws Exception {
        // Switches Payment to answer paid; the finally block restores the unpaid answer for later
        // tests.
        Payment.getInstance().setAnswerPaid(true);
        try {
            QuickSDKAccess.callPay(ROLE, ORDER);
            JSONObject paid = new JSONObject(event("pay_onSuccess="));
            assertFalse(paid.getString("sdkOrderID").isEmpty());
            assertEquals("o-42", paid.getString("cpOrderID"));
            assertEquals("x=1", paid.getString("extrasParams"));
        } finally {
            Payment.getInstance().setAnswerPaid(false);
        }
    }

    @Test
    public void logout() {
        QuickSDKAccess.callLogout();
        assertEquals(List.of("QSDK_notifySDKEvent: logout_onSuccess"), lua());
    }

    private AlertDialog exitDialog() {
        // Shared by both exit tests: opens the exit prompt and checks its title and message before
        // returning it.
        QuickSDKAccess.callExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void exitConfirmedFinishesTheGameAndFailureReachesLua() {
        // Confirming must finish the activity; after that, the exit notifier's failure is still
        // passed to Lua with its code.
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());

        QuickSDK.getInstance().getExitNotifier().onFailed("-5", "busy");
        assertEquals(List.of("QSDK_notifySDKEvent: exit_onFailed=-5"), lua());
    }

    @Test
    public void exitCancelledOnlyDismisses() {
        AlertDialog dialog = exitDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        // Cancelling only closes the prompt: the game keeps running and the SDK logs no exit.
        assertFalse(sdkLog().contains("exit"));
    }

    @Test
    public void channelType() {
        QuickSDKAccess.callGetChannelType();
        // The channel type has its own Lua notification, here 1, as in the login user JSON.
        assertEquals(List.of("QSDK_notifyChannelType: 1"), lua());
    }

    @Test
    public void accountSwitchReachesLua() throws Exception {
        SwitchAccountNotifier notifier = QuickSDK.getInstance().getSwitchAccountNotifier();
        UserInfo user = new UserInfo();
        user.setUID("u2");
        user.setUserName("second");
        user.setToken("t2");
        notifier.onSuccess(user);
        notifier.onCancel();
        notifier.onFailed("-3", "refused");
        List<String> lines = lua();
        // The user is serialised as UID, UserName, Token and ChannelType in that order; cancel and
        // failure follow as lines two and three.
        assertEquals("{\"UID\":\"u2\",\"UserName\":\"second\",\"Token\":\"t2\",\"ChannelType\":1}", event("switch_onSuccess="));
        assertEquals(List.of("QSDK_notifySDKEvent: switch_onCancel", "QSDK_notifySDKEvent: switch_onFailed=-3"),
                lines.subList(1, 3));
    }

    @Test
    public void luaCallBacks() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("gold", "10");
        map.put("gems", "2");
        // Expected forms: a numeric handle gives "function 7: done" then "release 7"; a name gives
        // "name: value"; a map becomes key=value lines, each ending in a newline, in insertion
        // order; an empty map leaves nothing after the colon.
        Sdk.callLuaBack(7, "done");
        Sdk.callLuaBack("onShare", "ok");
        Sdk.callLuaBack("onItems", map);
        Sdk.callLuaBack("onItems", new LinkedHashMap<String, String>());
        assertEquals(List.of("function 7: done", "release 7", "onShare: ok", "onItems: gold=10\ngems=2\n", "onItems: "), lua());
    }
}
