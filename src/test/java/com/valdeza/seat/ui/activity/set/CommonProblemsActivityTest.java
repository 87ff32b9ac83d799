/*
 * Robolectric tests of the FAQ screens, run logged out after a fresh process. firstAnswer fires an
 * item click on a FAQ list's first question and checks the screen it opens. It then returns that
 * screen's answer text. One test reaches the SAT FAQ through the fifth row of the "me" menu on the
 * home screen. The other builds the TOEFL and IELTS FAQ activities directly and compares their
 * first answers with the matching strings.
 */
package com.valdeza.seat.ui.activity.set;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The FAQ of each test type: a question opens its answer. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemsActivityTest {

    @Before
    public void setUp() {
        AppRun.newProcess();
        AppRun.savedLogin(null, null, "0");
    }

    /** Opens the first question of the FAQ and answers the answer the screen shows */
    static String firstAnswer(Activity problems) {
        ((ListView) problems.findViewById(R.id.common_problems_list)).performItemClick(null, 0, 0);
        // The item click starts the detail, which AppRun.next answers from the FAQ screen.
        Activity detail = AppRun.next(problems);
        assertEquals(CommonProblemsDetailActivity.class, detail.getClass());
        return ((TextView) detail.findViewById(R.id.common_problems_content)).getText().toString();
    }

    @Test
    public void theSatFaqFromTheMeMenuAnswersAQuestion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        // The "me" tab builds its list after the click, so the test waits for it.
        AppRun.idleUntil(() -> main.findViewById(R.id.toefl_me_lv) != null);

        ((ListView) main.findViewById(R.id.toefl_me_lv)).performItemClick(null, 4, 0);
        // The row at position 4 of the "me" list starts the SAT FAQ, as the class check below
        // confirms.
        Activity problems = AppRun.next(main);

        assertEquals(CommonProblemsActivity.class, problems.getClass());
        assertEquals(main.getString(R.string.what_is_cecesat_content), firstAnswer(problems));
    }

    @Test
    public void theToeflAndIeltsFaqsAnswerTheirQuestions() {
        // These screens have no menu entry in this test; building them directly needs no login.
        Activity toefl = Robolectric.buildActivity(ToeflCommonProblemsActivity.class).setup().get();
        assertEquals(toefl.getString(R.string.toefl_faq_1_content), firstAnswer(toefl));

        Activity ielts = Robolectric.buildActivity(IeltsCommonProblemsActivity.class).setup().get();
        assertEquals(ielts.getString(R.string.ielts_faq_1_content), firstAnswer(ielts));
    }
}
