/*
 * Walks the settings, feedback, FAQ and about screens reached from the 我的 tab, clicking real views
 * under Robolectric. It checks toasts, view state, stored settings and what was recorded as sent.
 * Each test begins and ends logged out through MineRun.loggedOut, so the feedback test logs in by
 * SMS code itself. The settings test checks that the Wi-Fi autoplay switch survives into a new
 * activity through SettingsService. The feedback test follows an image pick through to the sent
 * record, and the QR test points external storage first at a missing folder and then at a real one
 * to check the failure and success toasts.
 */
package com.sysanix.live.mine;

import com.sysanix.live.shadows.ShadowPushAgent;
import static com.sysanix.live.mine.MineRun.fragment;
import static com.sysanix.live.mine.MineRun.loginByCode;
import static com.sysanix.live.mine.MineRun.mainOnTab;
import static com.sysanix.live.mine.MineRun.newPhone;
import static com.sysanix.live.mine.MineRun.open;
import static com.sysanix.live.mine.MineRun.photo;
import static com.sysanix.live.mine.MineRun.popupThenPick;
import static com.sysanix.live.mine.MineRun.rows;
import static com.sysanix.live.mine.MineRun.showingDialog;
import static com.sysanix.live.mine.MineRun.standIn;
import static com.sysanix.live.mine.MineRun.started;
import static com.sysanix.live.mine.MineRun.texts;
import static com.sysanix.live.mine.MineRun.waitFor;
import static com.sysanix.live.mine.MineRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.mine.activity.AboutUsActivity;
import com.sysanix.live.mine.activity.QuestionsActivity;
import com.sysanix.live.mine.activity.QuestionsDetail01Activity;
import com.sysanix.live.mine.activity.QuestionsDetail02Activity;
import com.sysanix.live.mine.activity.QuestionsDetail03Activity;
import com.sysanix.live.mine.activity.SettingMineActivity;
import com.sysanix.live.mine.activity.SuggestionActivity;
import com.sysanix.live.mine.activity.VersionHistoryActivity;
import com.sysanix.live.mine.login.activity.AgreementActivity;
import com.sysanix.live.mine.login.activity.PrivacyActivity;
import com.sysanix.live.score.fragment.MineFragment;
import com.sysanix.live.score.settings.service.SettingsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Job 25: settings, feedback with an image, the FAQ and about pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class SettingsTest {

    /**
     * Shared setup and teardown, so login made in the feedback test does not reach other tests.
     */
    @Before
    @After
    public void logOut() {
        MineRun.loggedOut();
    }

    @Test
    public void settingsKeepAutoplayClearTheCacheCheckTheVersionAndOpenTheDocuments() {
        MainActivity main = mainOnTab("我的").get();
        View mine = fragment(main, MineFragment.class).getView();
        mine.findViewById(R.id.iv_settings).performClick();
        SettingMineActivity settings = open(main, SettingMineActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.btn).getVisibility()); // no logout when logged out

        Switch wifi = settings.findViewById(R.id.switch_wifi_auto);
        // The test reads the current state instead of assuming a default, so it holds whichever
        // way the setting starts: one click must flip the value and store the flipped value.
        boolean before = wifi.isChecked();
        wifi.performClick();
        assertEquals(!before, SettingsService.wifiAutoPlay());
        // A new SettingMineActivity reads the switch back; matching !before proves the value was
        // stored and not only shown on screen.
        SettingMineActivity reopened = Robolectric.buildActivity(SettingMineActivity.class).setup().get();
        assertEquals(!before, ((Switch) reopened.findViewById(R.id.switch_wifi_auto)).isChecked());

        settings.findViewById(R.id.layout_cache).performClick();
        // Clearing the cache goes through a confirm dialog; texts collects the dialog's strings so
        // the question can be found among them.
        Dialog ask = showingDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定要清理缓存吗？"));
        ask.findViewById(R.id.confirm).performClick();
        waitForToast("缓存清除成功");
        // Once the cache is cleared, the size label reads 0kB.
        assertEquals("0kB", ((TextView) settings.findViewById(R.id.cache)).getText().toString());

        settings.findViewById(R.id.layout_version).performClick();
        waitForToast("已是最新版本");

        settings.findViewById(R.id.layout_version_history).performClick();
        VersionHistoryActivity history = open(settings, VersionHistoryActivity.class);
        // A non-empty row list shows the version history loaded.
        assertFalse(rows(history.findViewById(R.id.recycler_view)).isEmpty());
        settings.findViewById(R.id.layout_agreement).performClick();
        // Each document row opens its own activity, and the title text tells the user agreement
        // and the privacy policy apart.
        assertEquals("用户协议", ((TextView) open(settings, AgreementActivity.class).findViewById(R.id.title)).getText().toString());
        settings.findViewById(R.id.layout_private).performClick();
        assertEquals("隐私政策", ((TextView) open(settings, PrivacyActivity.class).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void feedbackGoesOutWithItsImage() {
        MainActivity main = mainOnTab("我的").get();
        View mine = fragment(main, MineFragment.class).getView();
        // logged out, feedback asks for login first
        mine.findViewById(R.id.text_suggestion).performClick();
        // While logged out, the feedback entry starts LoginPwdActivity instead of the feedback
        // screen; started returns the intent it finds.
        assertNotNull(started(main, com.sysanix.live.mine.login.activity.LoginPwdActivity.class));

        String phone = newPhone();
        loginByCode(main, phone);
        mine.findViewById(R.id.text_suggestion).performClick();
        SuggestionActivity feedback = open(main, SuggestionActivity.class);
        // Submitting an empty form is refused with a toast asking for a description.
        feedback.findViewById(R.id.submit).performClick();
        waitForToast("请描述您遇到的问题或建议");

        RecyclerView images = feedback.findViewById(R.id.recycler_view_img);
        // The result is dropped; the call comes before getChildAt(0), whose layout_img_default
        // view is clicked to add an image.
        rows(images);
        images.getChildAt(0).findViewById(R.id.layout_img_default).performClick();
        // popupThenPick chooses 从手机相册选择 from the popup and answers with the photo made for this
        // activity.
        popupThenPick("从手机相册选择", photo(feedback));
        // The row count going from one to two shows the picked image was uploaded and is now
        // shown.
        waitFor("image uploaded and shown", () -> rows(images).size() == 2);
        MineRun.settle();
        ((EditText) feedback.findViewById(R.id.content)).setText("比分页面偶尔不刷新 " + phone);
        ((EditText) feedback.findViewById(R.id.contactWay)).setText(phone);
        feedback.findViewById(R.id.submit).performClick();
        waitForToast("提交成功,感谢您的宝贵意见");
        waitFor("feedback screen closes", feedback::isFinishing);

        // The newest row in the feedback table is the form just sent. It keeps the content and
        // contact as typed, type 1, platform "3", and an img path from the picked file.
        JSONArray kept = (JSONArray) standIn("table", "name", "feedback");
        JSONObject sent = kept.getJSONObject(kept.size() - 1);
        assertEquals("比分页面偶尔不刷新 " + phone, sent.getString("content"));
        assertEquals(phone, sent.getString("contactWay"));
        assertEquals(1, sent.getIntValue("type"));
        assertEquals("3", sent.getString("platform"));
        // The img value is passed as the assertion message, so a failure shows the path that was
        // actually sent.
        assertTrue(sent.getString("img"), sent.getString("img").contains("/files/") && sent.getString("img").contains("pick-"));
    }

    @Test
    public void faqPagesAndAboutOpen() {
        MainActivity main = mainOnTab("我的").get();
        View mine = fragment(main, MineFragment.class).getView();
        mine.findViewById(R.id.text_question).performClick();
        QuestionsActivity faq = open(main, QuestionsActivity.class);
        // The two arrays run in parallel: entries[i] is the FAQ row that must open pages[i], and
        // asSubclass lets open take the Class<?> as an Activity type.
        int[] entries = {R.id.questions_1, R.id.questions_2, R.id.questions_3};
        Class<?>[] pages = {QuestionsDetail01Activity.class, QuestionsDetail02Activity.class, QuestionsDetail03Activity.class};
        for (int i = 0; i < entries.length; i++) {
            faq.findViewById(entries[i]).performClick();
            android.app.Activity page = open(faq, pages[i].asSubclass(android.app.Activity.class));
            assertFalse(texts(page.getWindow().getDecorView()).isEmpty());
            // Each detail page must finish from its back button before the next row is tried.
            page.findViewById(R.id.btn_back).performClick();
            assertTrue(page.isFinishing());
        }
        mine.findViewById(R.id.aboutBtn).performClick();
        AboutUsActivity about = open(main, AboutUsActivity.class);
        // The about page shows this fixed version text.
        assertEquals("示例直播 v2.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertFalse(about.isFinishing());
    }

    @Test
    public void savingTheQrImageSaysSavedOnlyOnceItIsWritten() throws Exception {
        MainActivity main = mainOnTab("我的").get();
        fragment(main, MineFragment.class).getView().findViewById(R.id.aboutBtn).performClick();
        AboutUsActivity about = open(main, AboutUsActivity.class);
        about.findViewById(R.id.layout_attention_wx).performClick();
        View save = showingDialog().findViewById(R.id.saveImg);

        // storage that can't be written to: nothing is saved and the user is told so
        File storage = java.nio.file.Files.createTempDirectory("storage").toFile();
        ShadowEnvironment.setExternalStorageDirectory(new File(storage, "missing").toPath());
        save.performClick();
        // On failure no 已保存 toast may appear at all; the toast list is passed as the message, and
        // the check runs before waiting for 保存失败.
        assertFalse(MineRun.toasts().toString(), MineRun.toasts().stream().anyMatch(t -> t.contains("已保存")));
        waitForToast("保存失败");

        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        save.performClick();
        waitForToast("已保存至您的相册");
        // After the successful save, exactly one file lands in the real folder.
        assertEquals(1, storage.list().length);
    }
}
