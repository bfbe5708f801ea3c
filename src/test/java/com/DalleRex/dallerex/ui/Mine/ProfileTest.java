/*
 * Drives the Mine tab's profile screens under Robolectric: the real-name check, the two-step
 * physician certification and the work-history list. It checks both what the screens show and what
 * lands in the backend's tables. Each test edits the seeded user row found by PHONE. The profile
 * field snapshots that row when the test instance is built, and restoreProfile writes the snapshot
 * back after every test. editValue runs the start-for-result round trip that several rows share:
 * click the row, capture the intent it asked for, open the editor with it, save, and hand the
 * editor's result back to the calling screen.
 */
package com.DalleRex.dallerex.ui.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Mine.Activity.AddJobActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.EditInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.EditJiNengActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.JobListActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfo2Activity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.SettingActivity;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class ProfileTest extends MineTestBase {

    /**
     * Looks the user up by the id MyInfoManager holds, not by phone, so assertions read the row
     * the logged-in app is writing to.
     */
    private static Map<String, Object> me() {
        return backend.user(MyInfoManager.getInstance().getAppUserId());
    }

    /** The seeded user's profile before the test: the tests here change it and the other tests read it. */
    private final Map<String, Object> profile = server.Backend.copy(backend.first("users", "phone", PHONE));

    /**
     * Clears and refills the map the backend already holds rather than replacing it, so later
     * lookups through backend.first see the restored values. JUnit builds a new instance per test,
     * so the snapshot in profile is always from before the current test.
     */
    @After
    public void restoreProfile() {
        Map<String, Object> user = backend.first("users", "phone", PHONE);
        user.clear();
        user.putAll(profile);
    }

    /** Opens EditInfoActivity as the row asks for it, types value, saves, and hands the result back. */
    private static void editValue(Activity screen, int row, String value) {
        // The click has to come first, since it is what records the start-for-result request. The
        // same captured intent is used twice: it opens EditInfoActivity with the row's extras, and
        // it is the key receiveResult uses to deliver the editor's result to this screen's
        // onActivityResult.
        click(screen.findViewById(row));
        ShadowActivity.IntentForResult asked = askedFor(screen);
        EditInfoActivity edit = open(EditInfoActivity.class, asked.intent);
        ((EditText) edit.findViewById(R.id.edit_info_et)).setText(value);
        click(edit.findViewById(R.id.right_tv));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result(edit));
    }

    /**
     * Casts the view to MineListItemLinearLayout, so it only works for ids whose view is that row
     * widget; any other view fails with a ClassCastException.
     */
    private static String rightText(Activity a, int id) {
        return ((MineListItemLinearLayout) a.findViewById(id)).getRightText();
    }

    /** Real-name check: an empty name is refused (also in the one-value editor); name, organization and a region picked after a change of province reach the stand-in. */
    @Test
    public void realNameIsSubmitted() {
        // The profile fills the form asynchronously. Waiting until the name field shows the stored
        // name makes the blank entry below come after the loaded value has arrived.
        MineCheckNameActivity check = openFromMine(R.id.fragment_mine_check_layout, MineCheckNameActivity.class);
        String name = str(me().get("name"));
        waitFor("the stored profile", () -> name.equals(text(check, R.id.mine_membership_card_name)) ? true : null);
        ((EditText) check.findViewById(R.id.mine_membership_card_name)).setText("");
        // Submitting with the name cleared must be refused with a toast before anything is sent.
        click(check.findViewById(R.id.mine_membership_card_submit));
        assertEquals("请输入名字", toast());

        // The organization goes through the shared one-value editor and comes back as the row's
        // right-hand text.
        editValue(check, R.id.check_name_info_organization, "第一人民医院");
        assertEquals("第一人民医院", rightText(check, R.id.check_name_info_organization));
        click(check.findViewById(R.id.check_name_info_region));
        // The region picker is the latest popup window, with one ListView per level.
        View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView one = picker.findViewById(R.id.lv_one_level), two = picker.findViewById(R.id.lv_two_level);
        ListView three = picker.findViewById(R.id.lv_three_level);
        // Picks item 1 on level one and item 1 on level two, then switches level one back to item
        // 0. At that point level three must be empty, because the old second-level choice no
        // longer applies. Only then are item 0 on level two and item 1 on level three picked.
        // performItemClick gets the same value as position and id.
        one.performItemClick(null, 1, 1);
        two.performItemClick(null, 1, 1);
        one.performItemClick(null, 0, 0);
        assertEquals(0, three.getAdapter().getCount());
        two.performItemClick(null, 0, 0);
        three.performItemClick(null, 1, 1);
        assertEquals("北京市 北京市 海淀区", rightText(check, R.id.check_name_info_region));
        ((EditText) check.findViewById(R.id.mine_membership_card_name)).setText("张医生");
        click(check.findViewById(R.id.mine_membership_card_submit));
        // The screen finishes only once the check is sent, so finishing marks the point after
        // which the backend row holds the new values.
        waitFor("the check sent", () -> check.isFinishing());
        assertEquals("张医生", str(me().get("name")));
        assertEquals("第一人民医院", str(me().get("jigou")));
        // The region is stored as one comma-joined string of the three picked values.
        assertEquals("1,101,10102", str(me().get("view_diqu")));

        // Opens the editor directly with type "姓名" and empty content, so EditInfoActivity's own
        // empty-name check is hit. It has its own message, distinct from the check screen's.
        Intent nameOnly = new Intent(app(), EditInfoActivity.class).putExtra("type", "姓名").putExtra("content", "");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, nameOnly).setup().get();
        click(edit.findViewById(R.id.right_tv));
        assertEquals("姓名不能为空", toast());
    }

    /** Certification step 1 (organization, skills; a saved skill of an unopened category stays) then step 2 (two ID pictures); missing pictures are refused. */
    @Test
    public void physicianCertificationInTwoSteps() throws Exception {
        // Step one waits until the screen shows the stored name before editing, as the saved info
        // loads asynchronously.
        MineEditInfoActivity one = openFromMine(R.id.fragment_mine_edit_info_layout, MineEditInfoActivity.class);
        waitFor("the saved info", () -> str(me().get("name")).equals(rightText(one, R.id.layout_user_name)) ? true : null);
        editValue(one, R.id.layout_enter_company, "医学院附属医院");

        // The skill row opens EditJiNengActivity for a result. The test waits for the two category
        // rows, then ticks the first two tags of the category shown.
        click(one.findViewById(R.id.layout_user_skill));
        ShadowActivity.IntentForResult asked = askedFor(one);
        EditJiNengActivity skills = open(EditJiNengActivity.class, asked.intent);
        waitRows(skills, R.id.jineng_one_rv, 2);
        ViewGroup tags = skills.findViewById(R.id.jineng_two_tfl);
        click(tags.getChildAt(0));
        click(tags.getChildAt(1));
        click(skills.findViewById(R.id.right_tv));
        Intent picked = result(skills);
        // The ids come back as a semicolon-terminated list, and the row shows the matching names
        // in the same format.
        assertEquals("11;12;", picked.getStringExtra("ids"));
        shadowOf(one).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        assertEquals("内科;外科;", rightText(one, R.id.layout_user_skill));
        // With "21;" saved and the picker reopened but no category touched, saving must return
        // "21;" unchanged. A saved id outside the opened tags is not dropped.
        MyInfoManager.getInstance().setJinengId("21;");
        EditJiNengActivity unopened = open(EditJiNengActivity.class, asked.intent);
        waitRows(unopened, R.id.jineng_one_rv, 2);
        click(unopened.findViewById(R.id.right_tv));
        assertEquals("21;", result(unopened).getStringExtra("ids"));

        // Finishing step one opens step two. The organization is already in the user's
        // applications row, so step one is stored on its own.
        click(one.findViewById(R.id.btn_edit_info_done));
        MineEditInfo2Activity two = next(MineEditInfo2Activity.class);
        assertEquals("医学院附属医院", str(backend.first("applications", "user_id", me().get("user_id")).get("infirmary")));

        // Submitting step two with no pictures is refused.
        click(two.findViewById(R.id.btn_submit));
        waitFor("the refusal", () -> "请上传身份证照片".equals(toast()));
        // Each ID slot asks for an image pick. The test writes a tiny file that begins with the
        // PNG signature, named by slot id so the two files differ. It returns the file's path in
        // the "selectItems" list extra, then advances the main looper a second and settles so work
        // started by the pick runs before the next slot.
        for (int slot : new int[]{R.id.iv_otherside, R.id.iv_idcard_fan}) {
            click(two.findViewById(slot));
            ShadowActivity.IntentForResult album = askedFor(two);
            File f = new File(app().getCacheDir(), "id" + slot + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(f.getPath());
            shadowOf(two).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
        // Success needs both the notice dialog showing and approve_stats "1" on the user row.
        // Afterwards, each picture reference stored on the application must resolve to a file the
        // backend holds.
        click(two.findViewById(R.id.btn_submit));
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "1".equals(str(me().get("approve_stats"))) ? true : null);
        Map<String, Object> app = backend.first("applications", "user_id", me().get("user_id"));
        assertTrue(backend.fileAt(str(app.get("identitycard"))) != null && backend.fileAt(str(app.get("idcardfan"))) != null);
    }

    /** Work history lists the stand-in's entries; a new entry with a start month is stored; one without a place is refused. */
    @Test
    public void workHistoryIsListedAndAdded() {
        // Work history is reached through Settings. The expected row count is read from the
        // backend's works table for this user, not hard-coded.
        SettingActivity settings = openFromMine(R.id.fragment_mine_rank_settings_icon, SettingActivity.class);
        JobListActivity jobs = tap(settings, R.id.setting_job_list, JobListActivity.class);
        int before = backend.where("works", "user_id", me().get("user_id")).size();
        waitRows(jobs, R.id.recyclerview, before);

        click(jobs.findViewById(R.id.right_tv));
        ShadowActivity.IntentForResult asked = askedFor(jobs);
        AddJobActivity add = open(AddJobActivity.class, asked.intent);
        // An empty form is refused with the organization message.
        click(add.findViewById(R.id.add_job_submit_tv));
        waitFor("the refusal", () -> "请输入机构名称".equals(toast()));

        ((EditText) add.findViewById(R.id.add_job_infirmary_et)).setText("口腔诊所");
        ((EditText) add.findViewById(R.id.add_job_department_et)).setText("口腔科");
        // The begin-time dialog's first NumberPicker is set to 3 and confirmed. The label the
        // screen then shows is what begin_time must hold, so the test compares against the
        // screen's own format instead of fixing a date.
        click(add.findViewById(R.id.add_job_begintime_tv));
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker years = findPicker(picker);
        years.setValue(3);
        click(withText(picker, "确定"));
        String begin = text(add, R.id.add_job_begintime_tv);
        click(add.findViewById(R.id.add_job_submit_tv));
        waitFor("the entry saved", () -> add.isFinishing());
        // Exactly one row is added for the user, and the row found by the new organization name
        // carries that begin time.
        assertEquals(before + 1, backend.where("works", "user_id", me().get("user_id")).size());
        assertEquals(begin, str(backend.where("works", "infirmary", "口腔诊所").get(0).get("begin_time")));
        // Handing the add screen's result back makes the list show the new row as well.
        shadowOf(jobs).receiveResult(asked.intent, Activity.RESULT_OK, result(add));
        waitRows(jobs, R.id.recyclerview, before + 1);
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when none is
     * nested anywhere below g.
     */
    private static NumberPicker findPicker(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof NumberPicker) return (NumberPicker) g.getChildAt(i);
            if (g.getChildAt(i) instanceof ViewGroup) {
                NumberPicker p = findPicker((ViewGroup) g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
