/*
 * Opens all categories from Home and checks the type list. Switching the top type replaces the
 * rows, and tapping a type then opens the online partner list for it.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.channalpage.OnLinePartnerActivity;
import com.landarex.education.activity.classify.HomeAllClassifyActivity;
import com.landarex.education.model.PartnerOnline;
import com.landarex.education.model.PartnerTypeInfo;

import org.junit.Test;

public class ClassifyTest extends BrowseTestBase {

    @Test
    public void allCategoriesOpenTheListOfTheOneTapped() throws Exception {
        MainActivity main = home();
        click(main, R.id.ll_8);
        HomeAllClassifyActivity classify = next(main, HomeAllClassifyActivity.class);
        RecyclerView types = rows(classify, R.id.classify_list, 4);
        assertEquals("语言学校", ((PartnerTypeInfo.dataEntity.listEntity) item(types, 0)).getName());
        // The wait is on row 0's name, since the row count alone may stay the same after the
        // switch.
        tap(classify.findViewById(R.id.rl_type0));
        waitFor(() -> "英语培训".equals(((PartnerTypeInfo.dataEntity.listEntity) item(types, 0)).getName()));
        // Row 1 of the replaced list is tapped on its corner, and next() fails unless the online
        // partner list started.
        tap(types, 1, 0);
        OnLinePartnerActivity online = next(classify, OnLinePartnerActivity.class);
        RecyclerView partners = rows(online, R.id.online_list, 10);
        assertEquals("K12辅导机构1", ((PartnerOnline.dataEntity.listEntity) item(partners, 0)).getPartnerName());
    }
}
