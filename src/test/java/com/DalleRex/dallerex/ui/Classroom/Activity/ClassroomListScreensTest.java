/*
 * Opens the classroom's list screens as the seeded user and checks their rows and what tapping a
 * row starts. open builds a screen from string extras, rows waits until a pull-to-load list has
 * filled, and row binds one adapter position into a fresh holder, so a click runs that row's
 * handler without any layout or scrolling. Started screens are read from the application's shadow.
 * The invite-list test empties the backend's invites inside try/finally, so the other tests still
 * see the seeded rows.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ArticleMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialClassActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachClassActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.IndexServiceActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SearchMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SpecialActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktShareActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.InviteListActivity;
import com.DalleRex.dallerex.ui.Classroom.brand.BrandDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.brand.BrandListActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classroom's list screens against the backend stand-in, for the seeded user logged in by phone. */
public class ClassroomListScreensTest extends AppTest {

    /**
     * Extras come as key, value pairs, all strings; an odd count would index past the end of the
     * array on the last key.
     */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(app(), cls);
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length; i += 2) b.putString(extras[i], extras[i + 1]);
        intent.putExtras(b);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the list of the PullLoadMoreRecyclerView with this id holds at least n rows; returns it. */
    static RecyclerView rows(Activity a, int id, int n) {
        // The wrapper view holds the real RecyclerView; its adapter may only be set once the
        // backend answers, hence the null check inside the wait.
        RecyclerView rv = ((PullLoadMoreRecyclerView) a.findViewById(id)).getRecyclerView();
        waitFor(n + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        return rv;
    }

    /** Row pos of the list as the user sees it: a holder of the list's adapter, bound to that position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // Creating a holder for the item's own view type keeps headers and items apart. For
        // example, position 1 of the brand list is the first brand, since position 0 is the
        // banner.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void brandListPagesAndOpensABrandWithItsCourses() {
        login();
        BrandListActivity list = open(BrandListActivity.class, "type", "3", "title", "品牌");
        RecyclerView rv = rows(list, R.id.brandRecyclerView, 4); // the banner header and three brands
        // Position 1 is the first brand, after the banner header.
        row(rv, 1).performClick();
        BrandDetailActivity detail = next(BrandDetailActivity.class);
        RecyclerView courses = detail.findViewById(R.id.recyclerView);
        // The brand's course list is a plain RecyclerView, so the wait reads its adapter directly
        // and expects exactly two courses.
        waitFor("the brand's courses", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);
        assertEquals("点击咨询仁心医疗品牌客服", text(detail, R.id.brandTip));
    }

    @Test
    public void articlesBrowseToTheWebPageAndThePickerReturnsTheArticle() {
        login();
        ArticleMoreActivity browse = open(ArticleMoreActivity.class);
        RecyclerView rv = browse.findViewById(R.id.article_list_rv);
        waitFor("the articles", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        row(rv, 1).performClick();
        // An article row starts the web page, passing the article's link as href.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(HrefActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("href").endsWith("/article/902"));

        // type is put as an int, not a string, which is why this intent is built by hand rather
        // than with open; with it the screen acts as a picker that returns the tapped article.
        Intent pick = new Intent(app(), ArticleMoreActivity.class).putExtra("type", 1);
        ArticleMoreActivity picker = Robolectric.buildActivity(ArticleMoreActivity.class, pick).setup().get();
        RecyclerView prv = picker.findViewById(R.id.article_list_rv);
        waitFor("the articles", () -> prv.getAdapter() != null && prv.getAdapter().getItemCount() == 3);
        row(prv, 0).performClick();
        // The picker returns the article serialized in a bundle under the key data.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        LiveIndexBean.Article a = (LiveIndexBean.Article) shadowOf(picker).getResultIntent()
                .getBundleExtra("bundle").getSerializable("data");
        assertEquals("高血压管理指南解读", a.getTitle());
    }

    @Test
    public void remindersInvitesAndThePosterOfTheUserSharedToWeChat() throws Exception {
        login();
        IndexServiceActivity service = open(IndexServiceActivity.class);
        RecyclerView reminders = rows(service, R.id.index_service_rv, 3);
        // The three reminders lead, in order, to a lesson (uid 301), a special (id 502) and the
        // invite list.
        row(reminders, 0).performClick();
        Intent lesson = shadowOf(app()).getNextStartedActivity();
        assertEquals(WktDetailsActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("301", lesson.getStringExtra("uid"));
        row(reminders, 1).performClick();
        Intent special = shadowOf(app()).getNextStartedActivity();
        assertEquals(SpecialNewDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("502", special.getStringExtra("id"));
        row(reminders, 2).performClick();
        assertEquals(InviteListActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        InviteListActivity invites = open(InviteListActivity.class);
        rows(invites, R.id.invite_list_rv, 2);

        // The poster's button goes to the invite list, and its share button goes to WeChat once
        // the app looks installed.
        ShareImgActivity poster = open(ShareImgActivity.class);
        waitFor("the poster texts", () -> "邀请好友一起学习".equals(text(poster, R.id.invite_title1)));
        poster.findViewById(R.id.binding_btn).performClick();
        assertEquals(InviteListActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        CodesAndWebPageTest.weChatInstalled();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the buttons take clicks again
        poster.findViewById(R.id.invite_iv_share).performClick();
        // Sharing starts WeChat's activity, and the request is rebuilt from that intent's extras
        // to read its transaction.
        Intent wx = waitFor("WeChat opened", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        req.fromBundle(wx.getExtras());
        // The test expects this exact transaction string for the poster share.
        assertEquals("invite_friend,2,0", req.transaction);
    }

    @Test
    public void expertsSpecialsTrainingCoursesAndShareRanking() {
        login();
        // The expert list needs at least three rows, and the share ranking for lesson 301 needs at
        // least two.
        rows(open(SpecialActivity.class), R.id.mSpecialRv, 3);
        rows(open(WktShareActivity.class, "id", "301"), R.id.share_rv, 2);

        SpecialClassActivity specials = open(SpecialClassActivity.class, "type", "1", "title", "专题");
        RecyclerView srv = rows(specials, R.id.special_rv, 2);
        // The first special opens its detail screen with id 501.
        row(srv, 0).performClick();
        Intent special = shadowOf(app()).getNextStartedActivity();
        assertEquals(SpecialNewDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("501", special.getStringExtra("id"));

        TeachClassActivity trains = open(TeachClassActivity.class);
        RecyclerView trv = rows(trains, R.id.teacher_rv, 3); // header image and two courses
        // Position 2 is the second course, since position 0 is the header image; it opens the
        // training detail with id 602.
        row(trv, 2).performClick();
        Intent train = shadowOf(app()).getNextStartedActivity();
        assertEquals(TeachDetailActivity.class.getName(), train.getComponent().getClassName());
        assertEquals("602", train.getStringExtra("id"));
    }

    @Test
    public void searchMoreListsOneKindForTheKeyword() {
        login();
        // Searching one kind, live, for the keyword: at least one row, and the heading names that
        // kind.
        SearchMoreActivity more = open(SearchMoreActivity.class, "type", "live", "keyword", "讲");
        rows(more, R.id.mSearchMoreRv, 1);
        assertEquals("语音课堂", text(more, R.id.mSearchMoreType));
    }

    /** A list with nothing for the user says so (error 11030) instead of failing. */
    @Test
    public void anEmptyInviteListShowsItsNoDataText() {
        login();
        // The seeded invites are copied before clearing, and the finally puts them back, so later
        // tests see them even if this one fails.
        java.util.List<java.util.Map<String, Object>> seeded = new java.util.ArrayList<>(backend.list("cs_invites"));
        backend.list("cs_invites").clear();
        try {
            InviteListActivity invites = open(InviteListActivity.class);
            View none = invites.findViewById(R.id.invite_no_data);
            // An empty list makes the no-data view visible instead of failing the screen.
            waitFor("the no-data text", () -> none.getVisibility() == View.VISIBLE);
        } finally {
            backend.list("cs_invites").addAll(seeded);
        }
    }
}
