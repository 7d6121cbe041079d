package com.landarex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landarex.education.activity.login.LogoActivity;
import com.landarex.education.base.BaseAplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainAfterTwoSeconds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseAplication);
        LogoActivity logo = start(LogoActivity.class, new Intent());
        assertNull(shadowOf(logo).getNextStartedActivity());
        pass(2000);
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }
}
