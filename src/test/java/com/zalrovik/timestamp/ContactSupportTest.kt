/*
 * Robolectric tests of the contact-support screen. A LocalServer starts over an empty temp folder
 * when each test instance is built, and screens come from TimerScreens and are closed after each
 * test. waitFor drives the main looper until background results reach the UI. One test checks the
 * upcoming-changes list and the feedback mail. The other checks the length gate on Send and that
 * failed fetches give an empty list and hide the card.
 */
package com.zalrovik.timestamp

import android.app.Activity
import android.content.Intent
import android.net.MailTo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalrovik.timestamp.ui.activities.ContactSupport
import com.zalrovik.timestamp.ui.adapter.UpcomingChangesAdapter
import com.zalrovik.timestamp.viewmodels.AppViewModel
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/** Contact support, with upcoming changes served by the loopback server in stubs/. */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {
    /**
     * Each test stops this server itself rather than in close, because the second test needs it
     * stopped partway through.
     */
    private val server = LocalServer.start(0, Files.createTempDirectory("drive").toFile())

    private val screens = TimerScreens()

    @After
    fun close() = screens.close()

    private fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A = screens.launch(cls, intent).get()

    @Test
    fun feedbackMailAndUpcomingChanges() {
        // The finally block stops the server even when an assertion fails.
        try {
            val a = launch(ContactSupport::class.java)
            val list = a.findViewById<RecyclerView>(R.id.list)!!
            // The list fills only after the screen's fetch returns on another thread, so the test
            // polls instead of asserting at once.
            waitFor { list.adapter!!.itemCount > 0 }
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.cardUpcoming)!!.visibility)
            assertEquals(listOf("Reminders when a milestone is reached", "Export of timers and relapses",
                "More widget sizes"), (list.adapter as UpcomingChangesAdapter).currentList)

            val feedback = "Please add a weekly summary of my streaks."
            a.findViewById<EditText>(R.id.feedback)!!.setText(feedback)
            a.findViewById<View>(R.id.sendBtn)!!.performClick()
            // Send starts an activity with a mailto URI, and MailTo splits out its recipient,
            // subject and body.
            val mail = MailTo.parse(shadowOf(a).nextStartedActivity.dataString)
            assertEquals("feedback@mail.example", mail.to)
            assertEquals("Feedback for TimeStamp", mail.subject)
            // The body must open with the "App version: " line that getDeviceInfo writes and end
            // with the typed text.
            assertTrue(mail.body, mail.body.startsWith("App version: ") && mail.body.endsWith(feedback))
        } finally {
            server.stop(0)
        }
    }

    /** Too-short feedback keeps Send off; a failed fetch of upcoming changes gives none. */
    @Test
    fun shortFeedbackAndFailedFetch() {
        // Appends "missing/" to the API base URL property, so fetches after this go to a path the
        // server does not serve.
        System.setProperty("timestamp.api.url", System.getProperty("timestamp.api.url") + "missing/")
        val a = launch(ContactSupport::class.java)
        val send = a.findViewById<View>(R.id.sendBtn)!!
        val feedback = a.findViewById<EditText>(R.id.feedback)!!
        // 24 characters keep Send off and 25 turn it on, so the gate is 25 characters; clearing
        // the field turns it off again.
        feedback.setText("x".repeat(24))
        assertFalse(send.isEnabled)
        feedback.setText("x".repeat(25))
        assertTrue(send.isEnabled)
        feedback.setText("")
        assertFalse(send.isEnabled)

        val viewModel = ViewModelProvider(a)[AppViewModel::class.java]
        // The first call reaches the server and gets a 404. After the server stops, the second
        // call cannot connect. Both return an empty list instead of throwing.
        assertEquals(emptyList<Any>(), runBlocking { viewModel.getUpcomingChanges() }) // 404
        server.stop(0)
        assertEquals(emptyList<Any>(), runBlocking { viewModel.getUpcomingChanges() }) // no server
        // The screen's own fetch at launch used the same missing path; idling lets that result
        // reach the UI, so the card is gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, a.findViewById<View>(R.id.cardUpcoming)!!.visibility)
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 30 ms. The check after the loop
     * turns a timeout into a failed assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(30)
        }
        assertTrue("timed out", condition())
    }
}
