/*
 * Drives the comment flows of the detail screens: replying inside a thread, posting a starred
 * review with a picture, and refusing empty input or a reply made too early. Screens are chained
 * by building each next activity from the intent the current one started. returnTo then hands the
 * result back so the earlier screen reloads its list. Writes are checked in the server's comments
 * table, found by their content, and reads are checked in list rows after the screen is laid out.
 */
package com.landarex.education.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jph.takephoto.app.TakePhotoStandIn;
import com.landarex.education.R;
import com.landarex.education.activity.details.CheckBigImageActivity;
import com.landarex.education.activity.details.CommentActivity;
import com.landarex.education.activity.details.CommentDetailsActivity;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.details.ReplyCommentActivity;
import com.landarex.education.model.Comment;
import com.landarex.education.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class CommentsTest extends DetailsTestBase {

    /**
     * Builds the intent a partner detail screen is started with: the partner id, an empty title
     * and isjump "0".
     */
    static Intent partner(String id) {
        return new Intent().putExtra("id", id).putExtra("title", "").putExtra("isjump", "0");
    }

    /** A partner's comments -> a thread and its replies -> reply to a reply; the thread shows it. */
    @Test
    public void replyInAThread() throws Exception {
        loginAs("1");
        ProductDetailsActivity details = start(ProductDetailsActivity.class, partner("101"));
        // rb_three switches the details screen to its comments tab.
        click(details, R.id.rb_three);
        waitFor(() -> rows(details, R.id.comment_list) >= 10);
        List<?> shown = ((BaseQuickAdapter) ((RecyclerView) details.findViewById(R.id.comment_list)).getAdapter()).getData();
        int row = 0;
        // Scans the loaded rows for comment c12. If c12 is not among them, get throws and the test
        // fails.
        while (!((Comment.dataEntity.listEntity) shown.get(row)).getId().equals("c12")) {
            row++;
        }
        assertEquals("老师讲得很清楚,第12次课收获很大", rowText(details, R.id.comment_list, row, R.id.tv_content));
        // The reply count of 2 matches the two replies the thread is expected to load below.
        assertEquals("2", rowText(details, R.id.comment_list, row, R.id.tv_all_num));
        tapRow(details.findViewById(R.id.comment_list), row);
        CommentDetailsActivity thread = follow(details, CommentDetailsActivity.class);
        assertEquals("学员12", text(thread, R.id.tv_name));
        waitFor(() -> rows(thread, R.id.reply_list) == 2);
        assertEquals("回复家长小王", rowText(thread, R.id.reply_list, 0, R.id.tv_point_name));

        // Tapping a reply, not the thread, opens the writer aimed at that reply.
        tapRow(thread.findViewById(R.id.reply_list), 0);
        CommentActivity write = follow(thread, CommentActivity.class);
        ((EditText) write.findViewById(R.id.et_content)).setText("  下次一起上课  ");
        click(write, R.id.tv_home_page_right_option_send);
        waitFor(write::isFinishing);
        JsonObject reply = server.find("comments", "content", "下次一起上课");
        // Although it answers a reply, the new comment's topParentId is the thread root, c12.
        assertEquals("c12", StubServer.str(reply, "topParentId"));
        returnTo(thread, write);
        // After the result comes back, the thread reloads to three replies with the new one first,
        // addressed to the thread's author.
        waitFor(() -> rows(thread, R.id.reply_list) == 3);
        assertEquals("下次一起上课", rowText(thread, R.id.reply_list, 0, R.id.tv_content));
        assertEquals("回复学员12", rowText(thread, R.id.reply_list, 0, R.id.tv_point_name));
    }

    /** A review of a merchant with 3 stars and a photo; the list shows it and its picture opens full screen. */
    @Test
    public void reviewWithStarsAndPhoto() throws Exception {
        loginAs("1");
        OffLineProductDetailsActivity merchant = start(OffLineProductDetailsActivity.class, new Intent().putExtra("id", "198"));
        waitFor(() -> text(merchant, R.id.tv_name).equals("语言学校校区2"));
        // replying needs the topic the first comment page brings
        waitFor(() -> {
            click(merchant, R.id.ll_common);
            return org.robolectric.Shadows.shadowOf(merchant).peekNextStartedActivity() != null;
        });
        ReplyCommentActivity review = follow(merchant, ReplyCommentActivity.class);
        assertEquals("语言学校校区2", text(review, R.id.tv_home_page_ceter_option));
        click(review, R.id.star3);
        // Writes an 8 by 8 PNG to a temporary file to serve as the chosen photo.
        File photo = File.createTempFile("review", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file is set as the next image before the picker dialog is opened.
        TakePhotoStandIn.setNextImage(photo);
        tap(review.findViewById(R.id.rl_choose_pic));
        latestDialog().findViewById(R.id.picTextView).performClick();
        // Once a picture is chosen, the choose-picture area is hidden.
        waitFor(() -> review.findViewById(R.id.rl_choose_pic).getVisibility() == View.GONE);
        ((EditText) review.findViewById(R.id.et_publish_content)).setText("教室明亮");
        click(review, R.id.submit_btn);
        waitFor(review::isFinishing);
        JsonObject saved = server.find("comments", "content", "教室明亮");
        assertEquals("3", StubServer.str(saved, "starLevel"));
        // A saved picUrl containing /files/ shows the upload went through before the comment was
        // stored.
        assertTrue(StubServer.str(saved, "picUrl").contains("/files/"));

        returnTo(merchant, review);
        waitFor(() -> rows(merchant, R.id.common_list) > 0 && rowText(merchant, R.id.common_list, 0, R.id.tv_content).equals("教室明亮"));
        rowView(merchant, R.id.common_list, 0, R.id.image_content).performClick();
        CheckBigImageActivity big = follow(merchant, CheckBigImageActivity.class);
        // The full-screen viewer is started with exactly the stored picture URL.
        assertEquals(StubServer.str(saved, "picUrl"), big.getIntent().getStringExtra("url"));
        click(big, R.id.all_screen);
        assertTrue(big.isFinishing());
    }

    /** Refused inputs: an empty comment, an empty review, replying before the topic is known. */
    @Test
    public void emptyCommentsAreRefused() throws Exception {
        loginAs("1");
        // The row count is taken before any refusal, so the check below can prove that nothing was
        // stored.
        int before = server.data.getAsJsonArray("comments").size();
        CommentActivity write = start(CommentActivity.class, new Intent().putExtra("id", "1").putExtra("from", "0"));
        ((EditText) write.findViewById(R.id.et_content)).setText("   ");
        click(write, R.id.tv_home_page_right_option_send);
        assertEquals("请输入评论内容", toast());

        ReplyCommentActivity review = start(ReplyCommentActivity.class, new Intent().putExtra("id", "1").putExtra("title", "t"));
        click(review, R.id.submit_btn);
        assertEquals("内容不能为空", toast());
        assertEquals(before, server.data.getAsJsonArray("comments").size());

        // Partner 103's details have no topic yet, so the reply button shows an error toast and
        // starts no screen.
        ProductDetailsActivity details = start(ProductDetailsActivity.class, partner("103"));
        click(details, R.id.img_reply);
        assertEquals("系统异常,请刷新重试", toast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
