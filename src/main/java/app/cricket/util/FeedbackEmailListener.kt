/*
 * Handles a click by closing the dialog, reading the name, email, phone and message fields, and
 * sending them as an email through the system chooser. The body starts as an indented HTML
 * template. Its common indentation is stripped and it is converted to plain text. If no app can
 * take the email, a short toast is shown instead.
 */
package app.cricket.util

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.Toast

// Dismisses a given dialog and opens an email window
class FeedbackEmailListener(
        private val dialog: Dialog,
        private val context: Context,
        private val nameInput: EditText,
        private val emailInput: EditText,
        private val phoneInput: EditText,
        private val messageInput: EditText

) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        val name = nameInput.text.toString()
        val email = emailInput.text.toString()
        val phone = phoneInput.text.toString()
        val message = messageInput.text.toString()

        // Fields are inserted as they are, so a blank name and email give the subject "Advertise
        // with us ( )"; the phone number appears only in the body.
        val emailSubject = "Advertise with us ($name $email)"
        val emailBody = """
                Hi,
                 <br/>  User Detail <br/>  
                 <br/><br/>$name<br/><br/>
                <br/>$email<br/>
               <br/>$phone<br/>
          
              <br/><br/>$message<br/><br/>"""

        // Format to remove all left indentation
        val lines = emailBody.lines()
        val lastIndex = lines.lastIndex
        // Get minimum indent of all non-blank lines
        val minIndent = lines.filter(String::isNotBlank)
                .map { line ->
                    val firstCharPosition = line.indexOfFirst { char ->
                        !char.isWhitespace()
                    }
                    if (firstCharPosition == -1) line.length else firstCharPosition
                }.min() ?: 0
        // Now cut out indents from all lines in between
        val body = lines
                .mapIndexedNotNull { index, line ->
                    if ((index == 0 || index == lastIndex) && line.isBlank()) {
                        null // Cut off the first and last lines when they are blank
                    } else {
                        // minOf keeps substring in range for blank lines shorter than minIndent,
                        // which become empty.
                        val position = minOf(minIndent, line.length)
                        line.substring(position)
                    }
                }.joinToString("\n")

        val emailIntent = Intent(Intent.ACTION_SEND)
        // The rfc822 type narrows the chooser to apps that handle email messages.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        // Html.fromHtml renders the <br/> tags as line breaks, and toString drops any styling, so
        // the extra carries plain text.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body).toString())
        // NEW_TASK lets startActivity work when the given context is not an Activity.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                    context,
                    "There are no email clients installed.",
                    Toast.LENGTH_SHORT
            ).show()
        }

    }
}
