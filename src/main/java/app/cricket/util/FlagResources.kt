/*
 * Holds one shared table from lowercase keys to drawable resource ids. It is filled once, when the
 * object is first used, and is read by MatchUtils.getFlagResource. That lookup lowercases and
 * trims its input and falls back to R.drawable.default_image for any key missing here. Adding a
 * team therefore means adding one line here and a drawable.
 */
package app.cricket.util

import com.nordero.R

/**
 * As a Kotlin object, this is a single lazily created instance, and its init block runs once, on
 * the first access to flagIds from Kotlin or Java.
 */
object FlagResources {
    @JvmField
    val flagIds: MutableMap<String, Int> = HashMap()

    /**
     * Every key is lowercase with no spaces, because getFlagResource lowercases and trims its
     * argument before looking up; a key with capitals could never match. No key repeats, so no
     * entry overwrites an earlier one.
     */
    init {
        // Each key maps to the drawable of the same name, and R.drawable fields are generated from
        // resource files, so a missing drawable stops the build.
        flagIds["adk"] = R.drawable.adk
        flagIds["ads"] = R.drawable.ads
        flagIds["adsw"] = R.drawable.adsw
        flagIds["afg"] = R.drawable.afg
        // Many keys come in pairs where the second adds a trailing w, as afg and afgw. Each pair
        // points at two separate drawables, and a lookup for one never falls back to the other.
        flagIds["afgw"] = R.drawable.afgw
        flagIds["arca"] = R.drawable.arca
        flagIds["ats"] = R.drawable.ats
        flagIds["aus"] = R.drawable.aus
        flagIds["ausw"] = R.drawable.ausw
        flagIds["ban"] = R.drawable.ban
        flagIds["banw"] = R.drawable.banw
        flagIds["bbl"] = R.drawable.bbl
        flagIds["bft"] = R.drawable.bft
        flagIds["bh"] = R.drawable.bh
        flagIds["bhw"] = R.drawable.bhw
        flagIds["bmw"] = R.drawable.bmw
        flagIds["bnb"] = R.drawable.bnb
        flagIds["bps"] = R.drawable.bps
        flagIds["bt"] = R.drawable.bt
        flagIds["bts"] = R.drawable.bts
        flagIds["can"] = R.drawable.can
        flagIds["canw"] = R.drawable.canw
        flagIds["cgv"] = R.drawable.cgv
        flagIds["cob"] = R.drawable.cob
        flagIds["csg"] = R.drawable.csg
        flagIds["csk"] = R.drawable.csk
        flagIds["cvs"] = R.drawable.cvs
        flagIds["dbc"] = R.drawable.dbc
        flagIds["dc"] = R.drawable.dc
        flagIds["dds"] = R.drawable.dds
        flagIds["did"] = R.drawable.did
        flagIds["dol"] = R.drawable.dol
        flagIds["ebr"] = R.drawable.ebr
        flagIds["edr"] = R.drawable.edr
        flagIds["eng"] = R.drawable.eng
        flagIds["engw"] = R.drawable.engw
        flagIds["ets"] = R.drawable.ets
        flagIds["gaw"] = R.drawable.gaw
        flagIds["gl"] = R.drawable.gl
        flagIds["glg"] = R.drawable.glg
        flagIds["hbh"] = R.drawable.hbh
        flagIds["hbhw"] = R.drawable.hbhw
        flagIds["hts"] = R.drawable.hts
        flagIds["ind"] = R.drawable.ind
        flagIds["indw"] = R.drawable.indw
        flagIds["ire"] = R.drawable.ire
        flagIds["irew"] = R.drawable.irew
        // Some keys are whole words rather than short codes, and lookup matches them the same way,
        // by exact lowercase string.
        flagIds["islamabad"] = R.drawable.islamabad
        flagIds["iu"] = R.drawable.iu
        flagIds["jt"] = R.drawable.jt
        flagIds["kak"] = R.drawable.kak
        flagIds["karachi"] = R.drawable.karachi
        flagIds["ken"] = R.drawable.ken
        flagIds["kenw"] = R.drawable.kenw
        flagIds["kk"] = R.drawable.kk
        flagIds["kkr"] = R.drawable.kkr
        flagIds["kni"] = R.drawable.kni
        flagIds["kxip"] = R.drawable.kxip
        flagIds["lahore"] = R.drawable.lahore
        flagIds["lio"] = R.drawable.lio
        flagIds["lkk"] = R.drawable.lkk
        flagIds["lq"] = R.drawable.lq
        flagIds["mi"] = R.drawable.mi
        flagIds["mid"] = R.drawable.mid
        flagIds["mlr"] = R.drawable.mlr
        flagIds["mlrw"] = R.drawable.mlrw
        flagIds["mls"] = R.drawable.mls
        flagIds["mlsw"] = R.drawable.mlsw
        flagIds["mnetk"] = R.drawable.mnetk
        flagIds["mot"] = R.drawable.mot
        flagIds["mps"] = R.drawable.mps
        flagIds["ms"] = R.drawable.ms
        flagIds["multan"] = R.drawable.multan
        flagIds["mws"] = R.drawable.mws
        flagIds["nbb"] = R.drawable.nbb
        flagIds["nl"] = R.drawable.nl
        flagIds["nlw"] = R.drawable.nlw
        flagIds["nmp"] = R.drawable.nmp
        flagIds["nz"] = R.drawable.nz
        flagIds["nzw"] = R.drawable.nzw
        flagIds["pak"] = R.drawable.pak
        flagIds["pakw"] = R.drawable.pakw
        flagIds["per"] = R.drawable.per
        flagIds["perw"] = R.drawable.perw
        flagIds["peshawar"] = R.drawable.peshawar
        flagIds["pz"] = R.drawable.pz
        flagIds["qg"] = R.drawable.qg
        flagIds["quetta"] = R.drawable.quetta
        flagIds["rcb"] = R.drawable.rcb
        flagIds["rdr"] = R.drawable.rdr
        flagIds["rks"] = R.drawable.rks
        flagIds["rps"] = R.drawable.rps
        flagIds["rr"] = R.drawable.rr
        flagIds["rrs"] = R.drawable.rrs
        flagIds["rsa"] = R.drawable.rsa
        flagIds["rsaw"] = R.drawable.rsaw
        flagIds["rtw"] = R.drawable.rtw
        flagIds["sct"] = R.drawable.sct
        flagIds["sctw"] = R.drawable.sctw
        flagIds["shs"] = R.drawable.shs
        flagIds["sl"] = R.drawable.sl
        flagIds["sls"] = R.drawable.sls
        flagIds["slw"] = R.drawable.slw
        flagIds["sml"] = R.drawable.sml
        flagIds["snp"] = R.drawable.snp
        flagIds["sobs"] = R.drawable.sobs
        flagIds["spl"] = R.drawable.spl
        flagIds["srh"] = R.drawable.srh
        flagIds["syd"] = R.drawable.syd
        flagIds["sydw"] = R.drawable.sydw
        flagIds["syt"] = R.drawable.syt
        flagIds["sytw"] = R.drawable.sytw
        flagIds["tkr"] = R.drawable.tkr
        flagIds["ton"] = R.drawable.ton
        flagIds["ttn"] = R.drawable.ttn
        flagIds["ttp"] = R.drawable.ttp
        flagIds["uae"] = R.drawable.uae
        flagIds["usa"] = R.drawable.usa
        flagIds["usaw"] = R.drawable.usaw
        flagIds["vak"] = R.drawable.vak
        flagIds["vkv"] = R.drawable.vkv
        flagIds["wi"] = R.drawable.wi
        flagIds["wik"] = R.drawable.wik
        flagIds["wiw"] = R.drawable.wiw
        flagIds["wrs"] = R.drawable.wrs
        flagIds["wrw"] = R.drawable.wrw
        flagIds["zim"] = R.drawable.zim
        // The table is a HashMap, so iterating flagIds gives no particular order; code that lists
        // flags must sort them itself.
        flagIds["zimw"] = R.drawable.zimw
    }
}
