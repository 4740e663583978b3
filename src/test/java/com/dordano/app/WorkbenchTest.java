package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordano.app.ui.LiCaiShiRenZhengActivity2;
import com.dordano.app.ui.LiCaiShiRenZhengActivity3;
import com.dordano.app.ui.WorkPlatMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench (issue 9): the planner gate, the dashboard and each of its jobs, on the stand-in's seed data. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    private static final String PLANNER = "13800000001";
    private static final String NEWCOMER = "13800000009";
    private static final String PASSWORD = "abc12345";

    private Application app;

    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    private static Class<?> classOf(Intent intent) {
        assertNotNull("no screen was opened", intent);
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity meTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        return a;
    }

    /** The me tab's 工作台 row, as a logged-in planner reaches the workbench. */
    private Activity workbench() {
        AppHost.login(PLANNER, PASSWORD);
        meTab().findViewById(R.id.my_gongzutai_rel).performClick();
        AppHost.settle();
        Activity a = AppHost.startNext();
        assertEquals(WorkPlatMainActivity.class, a.getClass());
        return a;
    }

    @Test
    public void uncertifiedUserIsCertifiedThenReachesTheWorkbench() {
        AppHost.login(NEWCOMER, PASSWORD);
        MainActivity me = meTab();
        me.findViewById(R.id.my_gongzutai_rel).performClick();
        AppHost.settle();
        Activity step2 = AppHost.startNext();
        assertEquals(LiCaiShiRenZhengActivity2.class, step2.getClass());
        step2.findViewById(R.id.licaishirenzheng_commit).performClick();
        Activity step3 = AppHost.startNext();
        assertEquals(LiCaiShiRenZhengActivity3.class, step3.getClass());

        step3.findViewById(R.id.licaishirenzheng_commit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) step3.findViewById(R.id.renzhen_2_name_edittext)).setText("林小川");
        ((EditText) step3.findViewById(R.id.renzhen_2_id_edittext)).setText("31010119900101123X");
        step3.findViewById(R.id.licaishirenzheng_commit).performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, step3.findViewById(R.id.licaishirenzheng_commit_alter).getVisibility());
        assertEquals(View.GONE, step3.findViewById(R.id.renzhen_2_all).getVisibility());

        me.findViewById(R.id.my_gongzutai_rel).performClick();
        AppHost.settle();
        assertEquals(WorkPlatMainActivity.class, classOf(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void workbenchShowsThePlannerAndTheNewWork() {
        Activity a = workbench();
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("王晓明"));
        assertTrue(texts.toString(), texts.contains("ID:100001"));
        AppHost.savePng(a, "workbench");
    }
}
