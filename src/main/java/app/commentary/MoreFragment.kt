/*
 * Builds the More screen, a list of rows whose taps all arrive in one onClick that tells them
 * apart by view id. Rows open in-app screens (trending players, privacy policy, terms of use),
 * external apps or links, an email draft for feedback, or a dialog that collects name, email,
 * mobile number and a message for an advertising enquiry. Where an app may be missing, the
 * Instagram and rating rows fall back to a web link. The YouTube and feedback rows catch the error
 * and do nothing more.
 */
package app.commentary

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cricket.util.CharCounterWatcher
import app.cricket.util.DismissListener
import app.cricket.util.FeedbackEmailListener
import com.nordero.R
import com.nordero.ui.activity.PrivacyPolicyActivity
import com.nordero.ui.activity.TrendingPlayersActivity

class MoreFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_more, container, false)
        // Each row is wired to this fragment, so every tap on these views reaches onClick below.
        rootView.findViewById<View>(R.id.ll_browse_team_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.ll_browse_player_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.ll_ranking_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.ll_news_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.llYoutube).setOnClickListener(this)
        rootView.findViewById<View>(R.id.llInsta).setOnClickListener(this)
        rootView.findViewById<View>(R.id.llFacebook).setOnClickListener(this)
        rootView.findViewById<View>(R.id.ll_rate_us_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.ll_feedback_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.advertise_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.ll_setting_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.ll_terms_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.ll_privacy_btn).setOnClickListener(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }



    override fun onClick(view: View) {

        // A tap on a view id that has no branch here produces no action.
        when (view.id) {

            R.id.advertise_btn -> {

                // A new dialog is built on every tap, so no field values carry over between
                // openings.
                val dialog = Dialog(requireActivity())
                // The no-title feature must be requested before setContentView, or the window
                // rejects it once content is added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.feedback_dialog)
                val emailInput = dialog.findViewById<EditText>(R.id.email_edit)
                val mobileInput = dialog.findViewById<EditText>(R.id.mobile_edit)
                // The numeric input type brings up a number keypad. The DigitsKeyListener set next
                // limits accepted characters to 0-9, so a sign or decimal point typed on that
                // keypad is refused.
                mobileInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                mobileInput.keyListener = DigitsKeyListener.getInstance("0123456789")
                // Turning off long-click removes the paste menu, so text that is not digits cannot
                // be pasted past the key listener.
                mobileInput.isLongClickable= false
                val nameInput = dialog.findViewById<EditText>(R.id.name_edit)
                val messageInput = dialog.findViewById<EditText>(R.id.feedbacktext)
                val charLength = dialog.findViewById<TextView>(R.id.charLength)
                // Focus starts in the message field rather than the first field of the form.
                messageInput.requestFocus()
                // The charLength view is handed to CharCounterWatcher, which is told of every edit
                // to the message text.
                messageInput.addTextChangedListener(CharCounterWatcher(charLength))
                val submit = dialog.findViewById<TextView>(R.id.submit)
                val cancel = dialog.findViewById<TextView>(R.id.cancel)
                // The submit listener gets the dialog, the activity and all four input fields, so
                // it can read their values when pressed.
                submit.setOnClickListener(FeedbackEmailListener( dialog, requireActivity(), nameInput, emailInput, mobileInput, messageInput))
                // Cancel is wired to a DismissListener holding this dialog.
                cancel.setOnClickListener(DismissListener(dialog))
                dialog.show()
            }

            // getPackageInfo throws when the Facebook app is not installed. The catch then opens
            // the same page link, which any app that handles the URL can take.
            R.id.llFacebook -> try {
                requireActivity().packageManager.getPackageInfo("com.facebook.katana", 0)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page")))
            } catch (e: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page")))
            }
            R.id.llInsta -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/example_account"))
                    // setPackage limits the intent to the Instagram app. If that app is absent,
                    // startActivity throws ActivityNotFoundException and the catch opens the plain
                    // profile link instead.
                    intent.setPackage("com.instagram.android")
                    try {
                        startActivity(intent)
                    } catch (ae: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_account")))
                    }
            }
            // If no app can open the video link, the exception is swallowed and the tap has no
            // effect.
            R.id.llYoutube -> try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=EXAMPLE_VIDEO")))
            } catch (ae: ActivityNotFoundException) {
            }
            R.id.ll_browse_player_btn -> startActivity(
                Intent(
                    activity, TrendingPlayersActivity::class.java
                )
            )
            R.id.ll_feedback_btn -> try {
                // ACTION_SENDTO with a mailto data URI is answered by email apps, with the subject
                // and body prefilled. Any exception is only printed, so a device without a mail
                // app shows nothing.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                intent.putExtra(Intent.EXTRA_TEXT, "Please give your feedback")
                intent.data = Uri.parse("mailto:feedback@mail.example")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // PrivacyPolicyActivity receives a title and an HTML string as the content extra. The
            // terms row below reuses the same activity with different text.
            R.id.ll_privacy_btn -> startActivity(Intent(activity, PrivacyPolicyActivity::class.java)
                    .putExtra("title", "Privacy policy")
                    .putExtra("content", "<html>\n" +
                            "<body>\n" +"<h3>Privacy Policy</h3>\n\n"+
                            "Our extensive knowledge about the system and corresponding analysis enables us to provide an approximate of the match winning chances. Cricket Line Guru by no means supports betting and we are not responsible for any unlawful action taken on the part of the user. The app is meant purely for entertainment purposes. The user is solely responsible for any illegal activates done by them.\n"+ "\n"+
                            "<h3>User Information:</h3>\n" + "\n" +
                                    "The information provided by the users enables us to improve our application and provide you the most user-friendly experience. All required information is service dependent and we may use the above-said user information to, maintain, protect and improve services and for developing new services"+ "\n"+
                            "\n"+"<h3>Information security:</h3>"+"\n\n"+
                                    "All the information gathered on our App is securely stored within our controlled database. The database is stored on the servers is password protected and is strictly limited. However, as effective as our security measures are, no security system is impenetrable. We cannot guarantee the security of our database, nor can we guarantee that information provided by you will not be intercepted while being transmitted to us over the internet. We may change our privacy policy from time to time to incorporate necessary future changes.\n\n" +
                            "</body>\n" + "</html>"))
            R.id.ll_rate_us_btn -> {
                // The market scheme opens the store app on the app's details page. If no store app
                // handles it, ActivityNotFoundException leads to the web details page instead.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nordero"))
                // NEW_TASK starts the store in its own task. RESET_TASK_IF_NEEDED and CLEAR_TOP
                // affect how that task is brought forward if it already exists.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                try {
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.nordero")
                        )
                    )
                }
            }
            R.id.ll_terms_btn -> startActivity(Intent(activity, PrivacyPolicyActivity::class.java)
                .putExtra("title", "Terms of use")
                .putExtra("content",
                    "<html>\n" +

                    "<body>\n" +"<h3>Terms of use</h3>\n\n"+
                            "This page states the terms and conditions under which you (Visitor) may visit this application. Please read this page carefully.\n"+
                            "\n" +"Cricket Line guru is the cricket score and news application the odds and session displayed are based in our experience and analysis of system. We do not support or promote betting, gambling, legal or illegal. We are not responsible if betting is not legal in your country/state and you use Cricket Line Guru for any kind of illegal activity. The app is not for betting or supporting, this is meant for fun and entertainment purpose."+
                            "\n\n" + "<h3>Use of content:</h3>\n"+"The use of properties of the app like app logo, app name, except as provided in these terms and conditions or in the app content, is strictly prohibited. You not sell or modify the content of this application or reproduce, display, publicly perform, distribute, or otherwise use the materials in any way for any public or commercial purpose without the respective organisations’s or entity’s written permission."+"\n" +
                            "\n"+"<h3>Disclaimer of consequential damage:</h3>"+"\n\n" +
                            "The provider is not responsible for any loss or damage, direct or indirect, that the user might have suffered as result of using the app. The provider is not responsible for winnings made or loosed suffered with the third party which result from the use of information displayed on the mobile app. \n" + "</body>\n" + "</html>"))

        }
    }
}
