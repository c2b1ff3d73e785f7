// Stand-in data engine for the cricket REST API stub (CricketApiStub), for tests and the start run:
// turns one match file of stubs/resources/stubdata (static card fields, players, playing XIs, each
// innings' base figures and the overs stored ball by ball) into the card, balls, overs summaries and
// "now" that the stub serves. Nothing here is date dependent; CricketApiStub adds the dates.
package com.nordero.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.util.Locale

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().also { o -> pairs.forEach { (k, v) -> o.add(k, json(v)) } }

internal fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(json(it)) } }
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), json(x)) } }
    else -> throw IllegalArgumentException("not JSON: $v")
}

internal fun JsonObject.str(name: String, def: String = ""): String =
    get(name)?.takeUnless { it.isJsonNull }?.asString ?: def

internal fun JsonObject.int(name: String): Int = get(name)?.takeUnless { it.isJsonNull }?.asInt ?: 0

internal fun loadJson(name: String): JsonObject {
    val stream = StubMatch::class.java.getResourceAsStream("/stubdata/$name")
        ?: throw IllegalStateException("missing resource /stubdata/$name")
    return stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
}

private fun r2(x: Double): Double = Math.round(x * 100.0) / 100.0
private fun f2(x: Double): String = String.format(Locale.US, "%.2f", x)
private fun overs(balls: Int): String = "${balls / 6}.${balls % 6}"

/** One over stored ball by ball; key "a_1_5" = team, team innings, over (1-based). */
internal class StoredOver(val key: String, val team: String, val innings: Int, val over: Int,
                          val ballKeys: List<String>, val tokens: List<String>)

internal class StubMatch(src: JsonObject) {
    private class Bat(val key: String) {
        var runs = 0; var balls = 0; var fours = 0; var sixes = 0; var dots = 0
        var out: IntArray? = null  // over, ball, team runs, wicket index
        var outKey = ""
    }

    private class Bowl(val key: String) {
        var balls = 0; var runs = 0; var wickets = 0; var maidens = 0; var dots = 0
        var wides = 0; var noballs = 0; var fours = 0; var sixes = 0
    }

    private class Tally {
        var runs = 0; var wickets = 0; var balls = 0; var wide = 0; var noball = 0
        var bye = 0; var legbye = 0; var fours = 0; var sixes = 0; var dots = 0
        val extras get() = wide + noball + bye + legbye
    }

    private val base: JsonObject = src.getAsJsonObject("card")
    val key: String = base.str("key")
    val status: String = base.str("status")
    val format: String = base.str("format")
    val statusOverview: String = base.str("status_overview")
    private val matchOvers = base.int("match_overs")
    private val teamsSrc = base.getAsJsonObject("teams")
    private val playersSrc = src.getAsJsonObject("players")
    private val xi = src.getAsJsonObject("xi")

    /** Every stored ball (BallByBall shape, also read as the card's BallsData), by ball key. */
    val balls = LinkedHashMap<String, JsonObject>()
    /** Stored overs in play order, across innings. */
    val overList = ArrayList<StoredOver>()
    /** Innings keys ("b_1", "a_1") in batting order. */
    val order = ArrayList<String>()
    private val inningsJson = LinkedHashMap<String, JsonObject>()
    val summaries = JsonObject()
    private val playerBat = HashMap<String, Bat>()
    private val playerBowl = HashMap<String, Bowl>()
    private var currentPair = listOf("", "")
    private var now: JsonObject

    init {
        val srcInnings = src.getAsJsonObject("innings")
        val first = base.str("first_batting", "a").ifEmpty { "a" }
        val second = if (first == "a") "b" else "a"
        // Only each side's first innings, a_1 and b_1, is read. A test match therefore never shows
        // a second innings here, whereas a real test match can have two innings per side.
        listOf("${first}_1", "${second}_1").filter { srcInnings.has(it) }.forEach { order.add(it) }
        var target: Int? = null
        var last: Tally? = null
        for (ik in order) {
            val t = buildInnings(ik, srcInnings.getAsJsonObject(ik), target)
            if (target == null && format != "test") target = t.runs + 1
            last = t
        }
        now = buildNow(order.lastOrNull(), last, if (order.size > 1) target else null)
    }

    private fun other(team: String) = if (team == "a") "b" else "a"
    private fun name(key: String) = playersSrc.getAsJsonArray(key)?.get(1)?.asString ?: key
    private fun full(key: String) = playersSrc.getAsJsonArray(key)?.get(0)?.asString ?: key
    private fun short(team: String) = teamsSrc.getAsJsonObject(team).str("short_name")

    private fun buildInnings(ik: String, s: JsonObject, target: Int?): Tally {
        val team = ik.substringBefore('_')
        val inn = ik.substringAfter('_').toInt()
        val bats = LinkedHashMap<String, Bat>()
        val bowls = LinkedHashMap<String, Bowl>()
        val t = Tally()
        s.getAsJsonObject("extras")?.let { t.wide = it.int("wide"); t.noball = it.int("noball"); t.bye = it.int("bye"); t.legbye = it.int("legbye") }
        s.getAsJsonArray("batting")?.forEach { e ->
            val a = e.asJsonArray
            val b = Bat(a[0].asString)
            b.runs = a[1].asInt; b.balls = a[2].asInt; b.fours = a[3].asInt; b.sixes = a[4].asInt; b.dots = a[5].asInt
            if (a.size() > 8) b.out = intArrayOf(a[6].asInt, a[7].asInt, a[8].asInt, 0)
            bats[b.key] = b
        }
        s.getAsJsonArray("bowling")?.forEach { e ->
            val a = e.asJsonArray
            val b = Bowl(a[0].asString)
            b.balls = a[1].asInt; b.runs = a[2].asInt; b.wickets = a[3].asInt; b.maidens = a[4].asInt; b.dots = a[5].asInt
            b.wides = a[6].asInt; b.noballs = a[7].asInt; b.fours = a[8].asInt; b.sixes = a[9].asInt
            bowls[b.key] = b
        }
        val wicketOrder = bats.values.filter { it.out != null }
            .sortedWith(compareBy({ it.out!![0] }, { it.out!![1] })).map { it.key }.toMutableList()
        wicketOrder.forEachIndexed { i, k -> bats[k]!!.out!![3] = i + 1 }
        t.runs = bats.values.sumOf { it.runs } + t.extras
        t.wickets = wicketOrder.size
        t.balls = bowls.values.sumOf { it.balls }
        t.fours = bats.values.sumOf { it.fours }
        t.sixes = bats.values.sumOf { it.sixes }
        t.dots = bowls.values.sumOf { it.dots }

        // Overs before the stored ones get a summary interpolated through the fall of wickets.
        val summary = ArrayList<JsonObject>()
        // These base overs are invented, not recorded. Take points (0,0), a wicket at over 3 ball
        // 2 on 20 runs (ball 14) and the end at 30 balls on 40 runs. Over 1 ends on 20*6/14 = 8,
        // over 2 on 20*12/14 = 17 (so 9 runs in it), and the last base over always ends on the
        // innings total. Their batsman and bowler lists stay empty.
        val baseOvers = t.balls / 6
        val points = listOf(0 to 0) + wicketOrder.map { bats[it]!!.out!!.let { o -> ((o[0] - 1) * 6 + o[1]) to o[2] } } + listOf(t.balls to t.runs)
        fun cumAt(ball: Int): Int {
            val i = points.indexOfLast { it.first <= ball }.coerceAtMost(points.size - 2).coerceAtLeast(0)
            val (b0, r0) = points[i]; val (b1, r1) = points[i + 1]
            return if (b1 <= b0) r1 else r0 + (r1 - r0) * (ball - b0) / (b1 - b0)
        }
        var prev = 0
        var wk = 0
        for (o in 1..baseOvers) {
            val cum = if (o == baseOvers) t.runs else cumAt(o * 6)
            val outs = wicketOrder.filter { bats[it]!!.out!![0] == o }
            wk += outs.size
            summary += obj("over" to o, "runs" to cum - prev, "wicket" to outs.size, "innings" to ik,
                "wicket_players_keys" to outs, "batsman" to emptyList<Any>(), "bowler" to emptyList<Any>(),
                "match" to matchSnap(cum, wk, o * 6, target))
            prev = cum
        }

        val start = s.getAsJsonArray("start")
        var striker = start?.get(0)?.asString ?: ""
        var non = start?.get(1)?.asString ?: ""
        val battingXi = xi.getAsJsonArray(team).map { it.asString }
        s.getAsJsonArray("overs")?.forEachIndexed { i, e ->
            val a = e.asJsonArray
            val overNo = baseOvers + i + 1
            val bw = bowls.getOrPut(a[0].asString) { Bowl(a[0].asString) }
            val tokens = a[1].asJsonArray.map { it.asString }
            val keys = ArrayList<String>()
            val involved = LinkedHashSet<String>()
            val outs = ArrayList<String>()
            var legal = 0
            var conceded = 0
            var overRuns = 0
            tokens.forEachIndexed { seq, tok ->
                val code = tok.substringBefore('|')
                val text = if ('|' in tok) tok.substringAfter('|') else ""
                val wicketType = if (code.startsWith("W")) code.substringAfter(':', "bowled") else ""
                val m = Regex("^(\\d*)(wd|nb|lb|b)?$").find(if (wicketType.isEmpty()) code else "0")
                    ?: throw IllegalArgumentException("bad ball token '$tok' in $key $ik")
                val n = m.groupValues[1].toIntOrNull()
                val type = when (m.groupValues[2]) { "wd" -> "wide"; "nb" -> "noball"; "lb" -> "legbye"; "b" -> "bye"; else -> "normal" }
                val r = if (type == "normal" || type == "noball") n ?: 0 else 0
                val ex = when (type) { "normal" -> 0; "noball" -> 1; else -> n ?: 1 }
                val isLegal = type != "wide" && type != "noball"
                val ballNo = legal + 1
                val sb = bats.getOrPut(striker) { Bat(striker) }
                bats.getOrPut(non) { Bat(non) }
                involved += striker; involved += non
                if (type != "wide") { sb.balls++; sb.runs += r; if (r == 0) sb.dots++ }
                if (r == 4) { sb.fours++; bw.fours++; t.fours++ }
                if (r == 6) { sb.sixes++; bw.sixes++; t.sixes++ }
                val toBowler = r + if (type == "wide" || type == "noball") ex else 0
                bw.runs += toBowler; conceded += toBowler
                if (isLegal) { bw.balls++; t.balls++; legal++; if (toBowler == 0) bw.dots++; if (r + ex == 0) t.dots++ }
                when (type) { "wide" -> { bw.wides++; t.wide += ex }; "noball" -> { bw.noballs++; t.noball += ex }; "legbye" -> t.legbye += ex; "bye" -> t.bye += ex }
                t.runs += r + ex; overRuns += r + ex
                // Wides and no-balls take a place in the sequence, so b_1_7_3 is the third
                // delivery of over 7, not the third legal ball. Each ball's fielder,
                // wagon_position and updated fields are left blank.
                val bkey = "${ik}_${overNo}_${seq + 1}"
                if (wicketType.isNotEmpty()) {
                    t.wickets++
                    if (wicketType != "runout") bw.wickets++
                    sb.out = intArrayOf(overNo, ballNo, t.runs, t.wickets); sb.outKey = bkey
                    wicketOrder += striker; outs += striker
                }
                val what = when {
                    wicketType.isNotEmpty() -> "OUT! ${wicketType.replace('_', ' ')}"
                    type == "wide" -> if (ex > 1) "wide, $ex runs" else "wide"
                    type == "noball" -> "no ball" + if (r > 0) ", $r runs" else ""
                    type == "legbye" || type == "bye" -> "$ex $type" + if (ex > 1) "s" else ""
                    r == 4 -> "FOUR"
                    r == 6 -> "SIX"
                    r == 0 -> "no run"
                    else -> "$r run" + if (r > 1) "s" else ""
                }
                // A bye's or leg-bye's runs are its runs taken, as the app labels an extra by
                // runs + extras - 1 (a single leg-bye reads "1lb"); the tallies above keep r.
                balls[bkey] = obj(
                    "key" to bkey, "match" to key, "innings" to "$inn", "batting_team" to team,
                    "over" to overNo, "ball" to "$ballNo", "over_str" to "${overNo - 1}.$ballNo",
                    "ball_type" to type, "runs" to if (type == "legbye" || type == "bye") ex else r, "extras" to ex,
                    "wicket" to (if (wicketType.isEmpty()) "" else striker), "wicket_type" to wicketType,
                    "striker" to striker, "nonstriker" to non, "status" to "played", "updated" to "",
                    "comment" to "<b>${name(bw.key)} to ${name(striker)}</b>, $what" + if (text.isEmpty()) "" else ". $text",
                    "batsman" to obj("key" to striker, "runs" to sb.runs, "ball_count" to sb.balls, "four" to sb.fours, "six" to sb.sixes, "dotball" to sb.dots),
                    "bowler" to obj("key" to bw.key, "runs" to bw.runs, "ball_count" to bw.balls, "wicket" to bw.wickets, "extras" to bw.wides + bw.noballs),
                    "team" to obj("runs" to t.runs, "wicket" to t.wickets, "ball_count" to t.balls, "extras" to t.extras),
                    "fielder" to JsonObject(), "highlight_names_keys" to emptyList<Any>(), "wagon_position" to 0)
                keys += bkey
                if (wicketType.isNotEmpty()) {
                    striker = battingXi.firstOrNull { it !in bats } ?: ""
                    if (striker.isNotEmpty()) bats[striker] = Bat(striker)
                } else {
                    val ran = when (type) { "normal", "noball" -> r; "wide" -> ex - 1; else -> ex }
                    if (ran % 2 == 1) { val x = striker; striker = non; non = x }
                }
            }
            if (legal == 6) {
                val x = striker; striker = non; non = x
                if (conceded == 0) bw.maidens++
            }
            overList += StoredOver("${ik}_$overNo", team, inn, overNo, keys, tokens.map { it.substringBefore('|') })
            summary += obj("over" to overNo, "runs" to overRuns, "wicket" to outs.size, "innings" to ik,
                "wicket_players_keys" to outs,
                "batsman" to involved.map { k -> bats[k]!!.let { b -> obj("key" to k, "batting" to batJson(b, false)) } },
                "bowler" to listOf(obj("key" to bw.key, "bowling" to bowlJson(bw, false),
                    "fielding" to obj("catches" to 0, "runouts" to 0, "stumbeds" to 0))),
                "match" to matchSnap(t.runs, t.wickets, t.balls, target))
        }
        if (overList.any { it.team == team && it.innings == inn }) {
            summaries.add(ik, obj("key" to ik, "overs_summary" to summary))
        }
        bats.values.forEach { playerBat[it.key] = it }
        bowls.values.forEach { playerBowl[it.key] = it }
        val complete = t.balls >= matchOvers * 6 || t.wickets >= 10 || status == "completed" || order.indexOf(ik) < order.size - 1
        inningsJson[ik] = inningsObj(ik, t, complete,
            bats.keys.filter { k -> bats[k]!!.balls > 0 || bats[k]!!.out != null || k == striker || k == non },
            bowls.keys.toList(), wicketOrder.map { k -> bats[k]!!.out!!.let { o -> "${o[2]}-${o[3]} (${full(k)}, ${o[0] - 1}.${o[1]} ov)" } },
            wicketOrder)
        if (status == "started" && ik == order.last()) striker.let { cur -> currentPair = listOf(cur, non) }
        return t
    }

    private fun matchSnap(runs: Int, wickets: Int, balls: Int, target: Int?): JsonObject {
        val o = obj("runs" to runs, "wicket" to wickets, "score" to "$runs/$wickets",
            "current_run_rate" to r2(if (balls == 0) 0.0 else runs * 6.0 / balls))
        if (target != null) {
            val need = maxOf(0, target - runs); val left = maxOf(0, matchOvers * 6 - balls)
            o.addProperty("req_runs", need); o.addProperty("req_runs_balls", left)
            o.addProperty("req_run_rate", r2(if (left == 0) 0.0 else need * 6.0 / left))
        }
        return o
    }

    private fun batJson(b: Bat, withOut: Boolean = true): JsonObject {
        val o = obj("runs" to b.runs, "balls" to b.balls, "fours" to b.fours, "sixes" to b.sixes, "dots" to b.dots,
            "strike_rate" to r2(if (b.balls == 0) 0.0 else b.runs * 100.0 / b.balls))
        if (withOut) {
            o.addProperty("dismissed", b.out != null)
            b.out?.let { x -> o.add("dismissed_at", obj("over" to x[0], "ball" to x[1], "team_runs" to x[2], "wicket_index" to x[3], "ball_key" to b.outKey)) }
        }
        return o
    }

    private fun bowlJson(b: Bowl, full: Boolean = true): JsonObject {
        val o = obj("balls" to b.balls, "overs" to overs(b.balls), "runs" to b.runs, "wickets" to b.wickets,
            "maiden_overs" to b.maidens, "extras" to b.wides + b.noballs,
            "economy" to r2(if (b.balls == 0) 0.0 else b.runs * 6.0 / b.balls))
        if (full) {
            o.addProperty("dots", b.dots); o.addProperty("extras_wide", b.wides); o.addProperty("extras_noball", b.noballs)
            o.addProperty("fours", b.fours); o.addProperty("sixes", b.sixes)
        }
        return o
    }

    private fun emptyBall() = obj("key" to "", "ball" to "0", "over" to 0, "over_str" to "0.0", "ball_type" to "", "runs" to 0,
        "extras" to 0, "striker" to "", "nonstriker" to "", "wicket" to "", "wicket_type" to "", "comment" to "",
        "innings" to "1", "batting_team" to "a", "match" to key,
        "batsman" to obj("key" to ""), "bowler" to obj("key" to ""), "team" to obj("runs" to 0))

    private fun buildNow(ik: String?, t: Tally?, target: Int?): JsonObject {
        val team = ik?.substringBefore('_') ?: "a"
        val inn = ik?.substringAfter('_') ?: "1"
        val mine = overList.filter { "${it.team}_${it.innings}" == ik }
        val last = mine.lastOrNull()?.ballKeys?.last()?.let { balls[it] }
        val runs = t?.runs ?: 0; val wk = t?.wickets ?: 0; val bl = t?.balls ?: 0
        val req = if (target != null) {
            val need = maxOf(0, target - runs); val left = maxOf(0, matchOvers * 6 - bl)
            obj("target_runs" to target, "target_balls" to matchOvers * 6, "runs" to need, "balls" to left,
                "runs_rate" to r2(if (left == 0) 0.0 else need * 6.0 / left),
                "runs_str" to if (need > 0) "${short(team)} need $need runs in $left balls" else "")
        } else obj("target_runs" to 0, "target_balls" to 0, "runs" to 0, "balls" to 0, "runs_rate" to 0, "runs_str" to "")
        val recent = mine.takeLast(2).reversed()
        val pair = if (status == "started") currentPair else listOf(last?.str("striker") ?: "", last?.str("nonstriker") ?: "")
        return obj("batting_team" to team, "bowling_team" to other(team), "innings" to inn,
            "runs" to runs, "wicket" to wk, "balls" to bl, "run_rate" to f2(if (bl == 0) 0.0 else runs * 6.0 / bl),
            "runs_str" to if (t == null) "" else "$runs/$wk in ${overs(bl)}",
            "striker" to pair[0], "nonstriker" to pair[1],
            "bowler" to (last?.getAsJsonObject("bowler")?.str("key") ?: ""),
            "last_ball" to (last?.deepCopy() ?: emptyBall()),
            "recent_overs" to recent.map { listOf(it.over, it.ballKeys) },
            "recent_overs_str" to recent.map { listOf(it.over, it.tokens) },
            "req" to req, "break" to obj("duration" to "", "reason" to ""))
    }

    /** The full card without the date fields (start_date, approx_completed_ts, expires). */
    fun card(): JsonObject {
        val c = base.deepCopy()
        c.addProperty("cache_key", key); c.addProperty("ref", key)
        c.addProperty("day", "1"); c.addProperty("data_review_checkpoint", "")
        if (!c.has("long_description")) c.addProperty("long_description", c.str("description"))
        val msgs = c.getAsJsonObject("msgs")
        val info = when (status) {
            "completed" -> msgs.str("result")
            "started" -> now.getAsJsonObject("req").str("runs_str")
            else -> "Match yet to begin"
        }
        if (!msgs.has("info")) msgs.addProperty("info", info)
        if (!msgs.has("live")) msgs.addProperty("live", if (status == "started")
            "${short(now.str("batting_team"))} ${now.str("runs_str")}. $info" else msgs.str("completed"))
        val season = c.getAsJsonObject("season").str("key")
        for (side in listOf("a", "b")) {
            val tm = c.getAsJsonObject("teams").getAsJsonObject(side)
            tm.add("match", obj("season_team_key" to "${season}_${tm.str("key")}", "playing_xi" to xi.getAsJsonArray(side)))
        }
        val inns = JsonObject()
        for (ik in listOf("a_1", "b_1")) inns.add(ik, inningsJson[ik]?.deepCopy() ?: inningsObj(ik, Tally(), false, listOf(), listOf(), listOf(), listOf()))
        c.add("innings", inns)
        c.add("batting_order", json(order.map { it.split('_') }))
        c.add("now", now.deepCopy())
        val players = JsonObject()
        for ((k, v) in playersSrc.entrySet()) {
            val a = v.asJsonArray
            val role = a[2].asString
            val inMatch = JsonObject()
            // Per-player figures exist only for innings "1". Fielding is always zero, so a catch,
            // run-out or stumping in the balls never reaches a player's fielding counts, as it
            // would on a real scorecard.
            if (order.isNotEmpty()) inMatch.add("1", obj(
                "batting" to batJson(playerBat[k] ?: Bat(k)), "bowling" to bowlJson(playerBowl[k] ?: Bowl(k)),
                "fielding" to obj("catches" to 0, "runouts" to 0, "stumbeds" to 0)))
            players.add(k, obj("fullname" to a[0].asString, "name" to a[1].asString, "gender" to base.str("gender", "male"),
                "seasonal_role" to role,
                "identified_roles" to obj("batsman" to (role != "bowler"), "bowler" to (role == "bowler" || role == "allrounder"), "keeper" to (role == "keeper")),
                "match" to obj("innings" to inMatch)))
        }
        c.add("players", players)
        c.add("balls", JsonObject().also { o -> balls.forEach { (k, v) -> o.add(k, v.deepCopy()) } })
        return c
    }

    /**
     * Every innings here has penalty 0 and an empty partnerships list, whatever the balls hold; a
     * real scorecard would list the partnerships formed in play.
     */
    private fun inningsObj(ik: String, t: Tally, complete: Boolean, batting: List<String>, bowling: List<String>,
                           fow: List<String>, wickets: List<String>) = obj(
        "key" to ik, "runs" to t.runs, "wickets" to t.wickets, "balls" to t.balls, "overs" to overs(t.balls),
        "run_rate" to f2(if (t.balls == 0) 0.0 else t.runs * 6.0 / t.balls),
        "run_str" to if (t.balls == 0 && batting.isEmpty()) "" else "${t.runs}/${t.wickets} (${overs(t.balls)} ov)",
        "extras" to t.extras, "wide" to t.wide, "wides" to t.wide, "noball" to t.noball, "noballs" to t.noball,
        "bye" to t.bye, "legbye" to t.legbye, "penalty" to 0, "fours" to t.fours, "sixes" to t.sixes, "dotballs" to t.dots,
        "is_innings_completed" to complete, "batting_order" to batting, "bowling_order" to bowling,
        "fall_of_wickets" to fow, "wicket_order" to wickets, "partnerships" to emptyList<Any>())

    companion object {
        /** A schedule-only match: a card with teams and result but no players, innings or balls. */
        fun shell(e: JsonObject): StubMatch {
            val a = e.getAsJsonArray("a"); val b = e.getAsJsonArray("b"); val s = e.getAsJsonArray("season")
            val result = e.str("result")
            val status = e.str("status")
            // A shell card has no players, innings or balls, so its now, innings and players come
            // out empty. Its match_overs is fixed by format: 20 for t20, 50 for one-day and 90
            // otherwise.
            val card = obj("key" to e.str("key"), "format" to e.str("format"), "status" to status,
                "status_overview" to if (status == "completed") "result" else "pre_match",
                "name" to e.str("name"), "short_name" to "${a[2].asString} vs ${b[2].asString}",
                "title" to "${e.str("name")} - ${e.str("related_name")}", "related_name" to e.str("related_name"),
                "description" to "${e.str("related_name")}: ${e.str("name")} at ${e.str("venue")}", "venue" to e.str("venue"),
                "gender" to "male", "match_overs" to when (e.str("format")) { "t20" -> 20; "one-day" -> 50; else -> 90 },
                "first_batting" to "a", "man_of_match" to "", "winner_team" to e.str("winner_team"), "result_by" to "",
                "dl_applied" to false,
                "season" to obj("key" to s[0].asString, "name" to s[1].asString, "card_name" to s[2].asString),
                "toss" to obj("won" to "", "decision" to "", "str" to "", "asked" to ""),
                "msgs" to obj("completed" to result, "result" to result, "others" to emptyList<Any>()),
                "teams" to obj("a" to obj("key" to a[0].asString, "name" to a[1].asString, "short_name" to a[2].asString),
                    "b" to obj("key" to b[0].asString, "name" to b[1].asString, "short_name" to b[2].asString)))
            return StubMatch(obj("card" to card, "players" to JsonObject(),
                "xi" to obj("a" to emptyList<Any>(), "b" to emptyList<Any>()), "innings" to JsonObject()))
        }
    }
}
