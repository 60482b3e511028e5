/*
 * Turns a chat message into the bot's reply text, taken from string resources.
 */
package com.tormerio.iufakevideocall.util

import android.content.Context
import com.tormerio.iufakevideocall.R

/** The local chat bot: picks a reply by the first keyword rule that matches, else a fallback. */
class BotResponse(private val context: Context) {

    fun basicResponses(text: String): String {
        val message = text.lowercase()
        // The text is lowercased and matched on word boundaries, e.g. "Hi" matches "hi" but "this"
        // does not; escape keeps each phrase literal.
        fun has(vararg words: String) =
            words.any { Regex("\\b" + Regex.escape(it) + "\\b").containsMatchIn(message) }

        // Order decides overlaps: "hello, what is your name" hits "name" first and gets bot_name.
        val reply = when {
            has("how are you", "how r u") -> R.string.bot_how_are_you
            has("name") -> R.string.bot_name
            has("love") -> R.string.bot_love
            has("bye", "goodbye", "good night") -> R.string.bot_bye
            has("thanks", "thank you") -> R.string.bot_thanks
            has("hello", "hi", "hey") -> R.string.bot_hello
            else -> R.string.bot_fallback
        }
        return context.getString(reply)
    }
}
