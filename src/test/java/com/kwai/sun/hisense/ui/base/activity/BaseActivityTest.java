package com.kwai.sun.hisense.ui.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.kwai.sun.hisense.util.AppGlobals;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.init(app, false);
    }

    @Test
    public void aStreamBoundUntilDestroyEndsWhenTheActivityIsDestroyed() {
        ActivityController<BaseActivity> controller =
                Robolectric.buildActivity(BaseActivity.class).setup();
        PublishSubject<String> source = PublishSubject.create();
        TestObserver<String> observer =
                source.compose(controller.get().<String>bindUntilEvent(ActivityEvent.DESTROY)).test();

        source.onNext("while shown");
        controller.pause().stop();
        source.onNext("while stopped");
        observer.assertValues("while shown", "while stopped").assertNotComplete();

        controller.destroy();
        source.onNext("after destroy");
        observer.assertValues("while shown", "while stopped").assertComplete();
    }

    @Test
    public void aResultGoesOnceToTheCallbackOfItsRequestCode() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        Intent request = new Intent(activity, BaseActivity.class);
        activity.startActivityCallback(request, 7, (resultCode, data) -> results.add(resultCode));

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(1, results.size());
        assertEquals(Activity.RESULT_OK, (int) results.get(0));

        // The callback was removed when it ran; a second result for the code reaches no one.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(1, results.size());
    }

    @Test
    public void theBackLabelIsThePreviousScreensOrTheDefault() {
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        first.hisenseBackStr = "首页";
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertEquals("首页", second.getBackStr());

        first.hisenseBackStr = "";
        assertEquals("返回", second.getBackStr());
    }
}
