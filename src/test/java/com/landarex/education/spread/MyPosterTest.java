/*
 * Tests of my posters. A poster generated from a template must come first in my posters and share
 * the same image URL. Saving it adds one saved image. A user with no poster sees the empty view
 * and gets a toast on share.
 */
package com.landarex.education.spread;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.landarex.education.R;
import com.landarex.education.activity.spread.GeneratePosterActivity;
import com.landarex.education.activity.spread.MinePosterActivity;
import com.landarex.education.activity.spread.PosterActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;

/** My posters, the newest first, to share or save. */
public class MyPosterTest extends SpreadTestBase {

    @Test
    public void aPosterIMadeIsFirstInMyPostersToShareAndSave() throws Exception {
        PosterActivity posters = PosterTest.openPosters(this);
        ViewPager templates = posters.findViewById(R.id.viewpager);
        waitFor(() -> PosterTest.pages(templates) == 4);
        // Template page 2 is chosen before generating; made is the URL that was shared from the
        // new poster.
        templates.setCurrentItem(2);
        click(posters, R.id.ll_gemerate_poster);
        String made = PosterTest.sharedPoster(follow(GeneratePosterActivity.class));

        click(posters, R.id.ll_mine_poster);
        MinePosterActivity mine = follow(MinePosterActivity.class);
        ViewPager pager = mine.findViewById(R.id.viewpager);
        waitFor(() -> PosterTest.pages(pager) > 0);
        click(mine, R.id.share);
        pickOnBoard("微信朋友圈");
        // The share here comes from the first page shown, so the newest poster is compared with
        // the one just made.
        assertEquals(made, ShareAction.lastShare.getUrl());

        int saved = savedImages();
        click(mine, R.id.share);
        pickOnBoard("保存图片");
        assertEquals(saved + 1, savedImages());
        // The left arrow stays visible after sharing and saving.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.left).getVisibility());
    }

    @Test
    public void withNoPosterThereIsNothingToShare() throws Exception {
        // User "1" has no posters: once refreshing stops, the empty view shows and share is
        // refused.
        loginAs("1");
        MinePosterActivity mine = start(MinePosterActivity.class, new Intent());
        waitFor(() -> !((SwipeRefreshLayout) mine.findViewById(R.id.swipeLayout)).isRefreshing());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.none_poster).getVisibility());
        click(mine, R.id.share);
        assertEquals("暂无海报可分享", toast());
    }
}
