/*
 * Holds a microsurvey's answers, icon and utm-content, reading each lazily from a Variables source
 * with fallback to a Defaults record. Answer entries in the source are wrapped as
 * MicrosurveyAnswer instances through its create factory. Merging keeps the override's variables
 * and takes the other instance's defaults. toJSONObject nests each answer's own JSON.
 */
package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import android.graphics.drawable.Drawable

import org.json.JSONObject
import org.mozilla.experiments.nimbus.DrawableRes
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Res
import org.mozilla.experiments.nimbus.Variables

/**
 * Specifies the different messages to display in the Microsurvey
 */
class MicrosurveyConfig private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) {
    /**
     * The icon is a drawable resource id, turned into a DrawableRes only when the icon property is
     * first read. A null id means no icon unless the variables supply one.
     */
    constructor(
        _variables: Variables = NullVariables.instance,
        _prefs: SharedPreferences? = null,
        answers: List<MicrosurveyAnswer> = emptyList(),
        icon: Int? = null,
        utmContent: String? = null
    ) : this(_variables, _prefs, Defaults(answers, icon, utmContent))

    data class Defaults(val answers: List<MicrosurveyAnswer>, val icon: Int?, val utmContent: String?)

    companion object {
        internal fun create(
            variables: Variables
        ): MicrosurveyConfig {
            return MicrosurveyConfig(variables)
        }

        internal fun mergeWith(
            overrides: MicrosurveyConfig,
            defaults: MicrosurveyConfig,
        ): MicrosurveyConfig {
            return overrides._mergeWith(defaults)
        }
    }

    /**
     * Only the defaults object is swapped in here. The default answers are not merged individually
     * with any answers present in the variables.
     */
    internal fun _mergeWith(other: MicrosurveyConfig?): MicrosurveyConfig {
        if (other == null) {
            return this
        }
        return MicrosurveyConfig(_variables, null, other._defaults)
    }

    /**
     * When an "answers" list is present, even an empty one, it replaces the default answers
     * wholesale. Each entry is built by create, so its own fallbacks are ordering 0 and an empty
     * StringHolder.
     */
    val answers by lazy {
        _variables.getVariablesList("answers")?.mapNotNull {
            MicrosurveyAnswer.create(it)
        } ?: _defaults.answers
    }

    /**
     * Checks for an image in the variables first. If there is none, the default resource id is
     * wrapped using the variables' context, or the icon is null when no default id exists.
     */
    val icon: Res<Drawable>? by lazy {
        _variables.getImage("icon") ?: _defaults.icon?.let { DrawableRes(_variables.context, it) }
    }

    val utmContent: String? by lazy {
        _variables.getString("utm-content") ?: _defaults.utmContent
    }

    /**
     * The icon is written by its resource name rather than its numeric id. The key "utm-content"
     * keeps the hyphen used for the variables lookup.
     */
    fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "answers" to answers.map { it.toJSONObject() },
            "icon" to icon?.resourceName,
            "utm-content" to utmContent,
        ))
    }
}
