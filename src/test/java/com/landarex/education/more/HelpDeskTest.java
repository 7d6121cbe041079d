/*
 * Walks the help-desk flow: the question list opened from the main screen, asking a question with
 * a picture, opening a thread, following up on a staff reply, and the refusals for a logged-out
 * user and empty fields. Each screen is started from the intent the previous screen sent, read
 * through Robolectric's shadowOf, so every step checks that intent's target or extras first. Lists
 * are read from their BaseQuickAdapter data and their counts are awaited, because replies arrive
 * asynchronously from the test server.
 */
package com.landarex.education.more;

import com.landarex.education.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jph.takephoto.app.TakePhotoStandIn;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.question.AskNewQuestionActivity;
import com.landarex.education.activity.question.QuestionActivity;
import com.landarex.education.activity.question.QuestionDetailsActivity;
import com.landarex.education.activity.question.ReplyQuestionActivity;
import com.landarex.education.model.Qusetion;
import com.landarex.education.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class HelpDeskTest extends AppTestBase {

    /**
     * Reads the adapter data directly, so the count includes loaded rows that are not laid out on
     * screen.
     */
    private static List<Qusetion.dataEntity.listEntity> rows(QuestionActivity a) {
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.question_list)).getAdapter()).getData();
    }

    /**
     * Clicks the feedback entry on the main screen and checks that the next intent targets
     * QuestionActivity. It builds that activity through a controller so a test can later pause and
     * resume it. It returns only after the first rows have loaded.
     */
    private ActivityController<QuestionActivity> openHelpDesk() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.ll_feedback);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<QuestionActivity> list = Robolectric.buildActivity(QuestionActivity.class, next).setup();
        waitFor(() -> !rows(list.get()).isEmpty());
        return list;
    }

    @Test
    public void askWithPhotoThenFollowUpOnTheStaffReply() throws Exception {
        loginAs("1");
        ActivityController<QuestionActivity> screen = openHelpDesk();
        QuestionActivity list = screen.get();
        // The row count before asking, so the reload can be checked as exactly one more.
        int before = rows(list).size();

        click(list, R.id.rl_submit_new_ques);
        AskNewQuestionActivity ask = start(AskNewQuestionActivity.class, shadowOf(list).getNextStartedActivity());
        ((EditText) ask.findViewById(R.id.et_publish_title)).setText("退款多久到账");
        ((EditText) ask.findViewById(R.id.et_publish_content)).setText("课程退款申请三天了");
        // A temp file starting with the PNG signature bytes is set as the next chosen image before
        // the chooser is tapped.
        File photo = File.createTempFile("ask", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        TakePhotoStandIn.setNextImage(photo);
        tap(ask.findViewById(R.id.rl_choose_pic));
        // The chooser is a dialog, and its picture entry is clicked on the latest dialog shown.
        latestDialog().findViewById(R.id.picTextView).performClick();
        // The choose-picture control hides once a picture is attached, and the test waits for that
        // before submitting.
        waitFor(() -> ask.findViewById(R.id.rl_choose_pic).getVisibility() == android.view.View.GONE);
        click(ask, R.id.submit_btn);
        waitFor(ask::isFinishing);
        assertEquals("提问成功", toast());
        JsonObject asked = last(server.table("questions"));
        assertEquals("退款多久到账", StubServer.str(asked, "title"));
        // The stored picture URL must contain the upload path, which shows the picture went
        // through the upload request.
        assertTrue(StubServer.str(asked, "picUrl").contains("/files/upload"));

        // Back on the list: it reloads, the new question first and waiting.
        screen.pause().resume();
        // After the reload, the new question sits at position 0 and its state reads pending.
        waitFor(() -> rows(list).size() == before + 1);
        assertEquals("退款多久到账", rows(list).get(0).getTitle());
        assertEquals("待处理", ((android.widget.TextView) ((RecyclerView) list.findViewById(R.id.question_list))
                .getLayoutManager().findViewByPosition(0).findViewById(R.id.state)).getText().toString());

        // The answered question: its thread ends with the staff's reply, so a follow-up is offered.
        int answered = indexOf(rows(list), "501");
        tapRow(list.findViewById(R.id.question_list), answered);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("501", open.getStringExtra("id"));
        QuestionDetailsActivity thread = start(QuestionDetailsActivity.class, open);
        // Waiting for the reply view also waits for the thread to finish loading.
        waitFor(() -> thread.findViewById(R.id.reply) != null);
        assertEquals("标题:线下体验课怎么预约", text(thread, R.id.tv_question_title));
        thread.findViewById(R.id.reply).performClick();
        Intent reply = shadowOf(thread).getNextStartedActivity();
        // The reply intent carries the bare title, without the label prefix shown on the thread
        // screen.
        assertEquals("线下体验课怎么预约", reply.getStringExtra("title"));
        ReplyQuestionActivity follow = start(ReplyQuestionActivity.class, reply);
        ((EditText) follow.findViewById(R.id.et_publish_content)).setText("找到了，谢谢");
        click(follow, R.id.submit_btn);
        waitFor(follow::isFinishing);
        assertEquals("回复成功", toast());

        // The thread now ends with the user's own message: shown as theirs, no follow-up offered.
        QuestionDetailsActivity again = start(QuestionDetailsActivity.class, open);
        RecyclerView messages = again.findViewById(R.id.question_list);
        // The two messages are the staff reply and the follow-up.
        waitFor(() -> ((BaseQuickAdapter) messages.getAdapter()).getData().size() == 2);
        assertNull(again.findViewById(R.id.reply));
        assertEquals("找到了，谢谢", ((android.widget.TextView) messages.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.user_reply)).getText().toString());
        // After the follow-up, the question's flag on the server reads 0.
        assertEquals("0", StubServer.str(server.find("questions", "id", "501"), "flag"));
    }

    /** Help desk list: the first page loaded twice (start and resume) made scrolling on skip to page 3. */
    @Test
    public void scrollingOnShowsTheSecondPage() throws Exception {
        loginAs("1");
        // Adds 13 questions for user 1 to those already seeded, so the list needs more than one
        // page.
        for (int i = 0; i < 13; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("id", String.valueOf(600 + i));
            q.addProperty("userId", "1");
            q.addProperty("title", "问题" + i);
            q.addProperty("createTime", "2026-12-01 10:00:00");
            q.addProperty("flag", "0");
            server.table("questions").add(q);
        }
        QuestionActivity list = openHelpDesk().get();
        RecyclerView shown = list.findViewById(R.id.question_list);
        answered(); // the first page, asked on start and on resume, has come twice
        // Each poll scrolls to the last loaded row so the list asks for the next page. The wait
        // ends only at exactly 15 rows.
        waitFor(() -> {
            shown.scrollToPosition(rows(list).size() - 1);
            return rows(list).size() == 15;
        });
    }

    @Test
    public void aThreadWithNoRepliesShowsItsEmptyViewThroughReloads() throws Exception {
        loginAs("1");
        // Question 502 has no replies in the seeded data.
        QuestionDetailsActivity thread = start(QuestionDetailsActivity.class, new Intent().putExtra("id", "502"));
        RecyclerView messages = thread.findViewById(R.id.question_list);
        // it loads on start and on resume, then once per pull: each empty answer sets the empty view
        for (int load = 0; load < 3; load++) {
            thread.onRefresh();
            waitFor(() -> messages.getChildCount() == 1 && ((android.view.ViewGroup) messages.getChildAt(0)).getChildCount() == 1);
            pass(500);
        }
        // After three reloads the empty view is still shown.
        assertTrue(((android.view.ViewGroup) messages.getChildAt(0)).getChildAt(0).isShown());
    }

    @Test
    public void loggedOutEmptyQuestionAndEmptyFollowUpAreRefused() throws Exception {
        // The question count is recorded first, because none of the refused submissions may add a
        // row.
        int before = server.table("questions").size();
        AskNewQuestionActivity ask = start(AskNewQuestionActivity.class, new Intent());
        ((EditText) ask.findViewById(R.id.et_publish_title)).setText("标题");
        ((EditText) ask.findViewById(R.id.et_publish_content)).setText("内容");
        click(ask, R.id.submit_btn);
        // When logged out, submitting opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());

        loginAs("1");
        ((EditText) ask.findViewById(R.id.et_publish_title)).setText("  ");
        click(ask, R.id.submit_btn);
        assertEquals("标题不能为空", toast());
        ((EditText) ask.findViewById(R.id.et_publish_title)).setText("退款问题");
        ((EditText) ask.findViewById(R.id.et_publish_content)).setText("");
        click(ask, R.id.submit_btn);
        assertEquals("内容不能为空", toast());

        ReplyQuestionActivity follow = start(ReplyQuestionActivity.class, new Intent().putExtra("id", "501").putExtra("title", "线下体验课怎么预约"));
        click(follow, R.id.submit_btn);
        // A follow-up with nothing typed is refused with the same empty-content message.
        assertEquals("内容不能为空", toast());
        pass(100);
        // After 100 ms, neither screen has started finishing.
        assertFalse(ask.isFinishing() || follow.isFinishing());
        assertEquals(before, server.table("questions").size());
    }

    /**
     * Returns the newest row of the array. It fails if the array is empty.
     */
    private static JsonObject last(com.google.gson.JsonArray table) {
        return table.get(table.size() - 1).getAsJsonObject();
    }

    /**
     * Returns the list position of the question with the given id, and fails the test if it is
     * absent.
     */
    private static int indexOf(List<Qusetion.dataEntity.listEntity> rows, String id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId().equals(id)) {
                return i;
            }
        }
        throw new AssertionError("no question " + id);
    }

    /** Help desk thread: a thread's picture that came after the screen turned crashed the app. */
    @Test
    public void aThreadWithAPictureTurnedWhileLoadingShowsIt() throws Exception {
        loginAs("1");
        // Gives question 501 a picture so its thread loads with an image.
        server.find("questions", "id", "501").addProperty("picUrl", "q.png");
        QuestionDetailsActivity thread = turnedWhileLoading(QuestionDetailsActivity.class, new Intent().putExtra("id", "501"));
        waitFor(() -> text(thread, R.id.tv_question_title).equals("标题:线下体验课怎么预约"));
        // The image view is visible on the turned screen once the title shows.
        assertEquals(View.VISIBLE, thread.findViewById(R.id.question_image).getVisibility());
    }
}
