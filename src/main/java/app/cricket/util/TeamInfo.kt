/*
 * Holds four parallel arrays about the same ten players, where index i in each array refers to one
 * player; for example, index 2 gives b_azam, team code pak and country Pakistan. Edit all four
 * together to keep them aligned.
 */
package app.cricket.util

object TeamInfo {
    val playerNames = arrayOf("Virat Kohli", "Rohit Sharma", "Babar Azam",
            "Ross Taylor", "Faf du Plessis", "Kane Williamson", "Aaron Finch",
            "David Warner", "Quinton de Kock", "Jonny Bairstow")

    val playerKeys = arrayOf("v_kohli", "r_sharma", "b_azam", "r_taylor",
            "f_d_Plessis", "k_williamson", "a_finch", "d_warner", "q_d_kock",
            "j_bairstow")

    val teamCodes = arrayOf("ind", "ind", "pak", "nz", "rsa", "nz", "aus", "aus",
            "rsa", "eng")

    val teamCountries = arrayOf("India", "India", "Pakistan", "New Zealand",
            "South Africa", "New Zealand", "Australia", "Australia",
            "South Africa", "England")
}
