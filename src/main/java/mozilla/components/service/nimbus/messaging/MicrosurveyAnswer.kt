/*
 * Wraps a Variables source and reads each answer field lazily from it, falling back to a Defaults
 * record when the source has no value for that key. mergeWith keeps the overriding instance's
 * variables but adopts the other instance's defaults. toJSONObject serializes the resolved values.
 */
package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences

import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables

/**
 * Specifies the different answers to display in the Microsurvey
 */
class MicrosurveyAnswer private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) {
    /**
     * Packs ordering and text into Defaults. With the default NullVariables, every lookup falls
     * through to these values.
     */
    constructor(
        _variables: Variables = NullVariables.instance,
        _prefs: SharedPreferences? = null,
        ordering: Int = 0,
        text: StringHolder = StringHolder(),
    ) : this(_variables, _prefs, Defaults(ordering, text))

    data class Defaults(val ordering: Int, val text: StringHolder)

    companion object {
        internal fun create(
            variables: Variables,
        ): MicrosurveyAnswer {
            return MicrosurveyAnswer(variables)
        }

        internal fun mergeWith(
            overrides: MicrosurveyAnswer,
            defaults: MicrosurveyAnswer,
        ): MicrosurveyAnswer {
            return overrides._mergeWith(defaults)
        }
    }

    /**
     * A null other returns this instance unchanged. Otherwise the result keeps this instance's
     * variables, takes other's defaults and drops the prefs to null.
     */
    internal fun _mergeWith(other: MicrosurveyAnswer?): MicrosurveyAnswer {
        if (other == null) {
            return this
        }
        return MicrosurveyAnswer(_variables, null, other._defaults)
    }

    /**
     * Resolved once, on first access, and cached. Later reads never consult the variables again.
     */
    val ordering: Int by lazy {
        _variables.getInt("ordering")
            ?: _defaults.ordering
    }

    /**
     * Tries the variables' text first, then the default StringHolder resolved against the
     * variables' context, and finally an empty string.
     */
    val text: String by lazy {
        _variables.getText("text")
            ?: _defaults.text.toString(_variables.context) ?: ""
    }

    fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "ordering" to ordering,
            "text" to text,
        ))
    }
}
