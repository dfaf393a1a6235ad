/*
 * Maps the declared fields of PreferenceModel subclasses to a SharedPreferences file named after
 * the model class's simple name. read creates a fresh instance and fills each field from stored
 * values, with the field's constructed value as the default. write puts each supported field into
 * one editor and commits once. Lists are stored as comma-joined strings, and each element is
 * converted by the functions listed through @PrefConverters on this object, falling back to
 * primitive parsing or toString. Both calls synchronize on this object.
 */
package io.mirilin.dalretia.storage.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.starProjectedType
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType

/**
 * storage preference
 *
 */
@PrefConverters(clazz = [(PreferenceConverters::class)])
object Preference {

    /**
     * Built on the first list conversion. Each key is a converter instance, which is passed as the
     * receiver argument when its functions are called.
     */
    private val mPrefListConverters: Map<Any, MutableList<KFunction<*>>> by lazy {
        prepareListConverters()
    }

    /**
     * The editor in write is nullable, so editor.apply() there resolves to this extension rather
     * than Editor's member; the write is committed synchronously, and a null editor does nothing.
     */
    @SuppressLint("ApplySharedPref")
    private fun SharedPreferences.Editor?.apply(){
        this?.commit()
    }

    /**
     * Returns the result of the first matching converter, scanning in map order, or null when
     * nothing matches or the converter itself returns null.
     */
    private fun executeListConvert(from: Any, to: KClass<*>): Any? {
        for ((key, value) in mPrefListConverters) {
            for (f in value) {
                // parameters[0] is the instance receiver, so parameters[1] is the single value
                // parameter that prepareListConverters requires.
                if (from.javaClass.kotlin.starProjectedType == f.parameters[1].type) {
                    // A String input means reading, so only converters whose return type, ignoring
                    // nullability, is the requested element class are used.
                    if (from is String) {
                        // When reading a String, a string such as "AUTH" bound for AuthProvider
                        // matches toAuthProvider even if its return type is AuthProvider?.
                        if (f.returnType.toString().replace("?", "") == to.starProjectedType.toString()) {
                            return f.call(key, from)
                        }
                    } else {
                        // When writing, the return type must equal the target exactly, including
                        // nullability.
                        if (to.starProjectedType == f.returnType) {
                            return f.call(key, from)
                        }
                    }
                }
            }
        }
        return null
    }

    private fun getPreferenceEditor(preferenceSource: SharedPreferences) = preferenceSource.edit()

    private fun getPreferenceSource(context: Context, name: String, mode: Int = Context.MODE_PRIVATE): SharedPreferences = context.getSharedPreferences(name, mode)

    /**
     * Private fields are made accessible for the read. Primitive and String defaults are the fresh
     * instance's current values, so missing keys keep the constructor defaults.
     */
    private fun getValue(field: Field, output: Any, input: SharedPreferences) {
        field.apply {
            isAccessible = true
            val value = when (type.kotlin){
                Int::class -> input.getInt(name, (get(output) as Int))
                Long::class -> input.getLong(name, (get(output) as Long))
                String::class -> input.getString(name, (get(output) as String))
                Boolean::class -> input.getBoolean(name, (get(output) as Boolean))
                Float::class -> input.getFloat(name, (get(output) as Float))
                List::class -> {
                    // A missing key yields null, which leaves the field untouched. For example,
                    // "1,x,3" read into a List<Int> gives [1, 3].
                    input.getString(name, null)?.split(",")?.toList()?.mapNotNull { it ->
                        val elementType = ((genericType as ParameterizedType).actualTypeArguments[0] as Class<*>).kotlin
                        val returned = executeListConvert(it, elementType)
                        return@mapNotNull if (returned == null) {
                            // Unconverted elements are parsed when the element type is primitive or
                            // String; malformed values and other types are dropped here.
                            if(elementType.javaPrimitiveType != null || elementType == String::class){
                                // runCatching swallows NumberFormatException, dropping values like
                                // "x" for Int.
                                runCatching { toPrimitive(it, elementType) }.getOrNull()
                            }else{
                                null
                            }
                        } else {
                            returned
                        }
                    }
                }
                else -> null
            }
            // Unsupported field types produce null and keep their constructed value.
            if(value != null) set(output, value)
            isAccessible = false
        }
    }

    fun prepareListConverters(): Map<Any, MutableList<KFunction<*>>> = linkedMapOf<Any, MutableList<KFunction<*>>>().apply {
        val convertersAnnotation = Preference::class.findAnnotation<PrefConverters>()
        convertersAnnotation?.clazz?.forEach {
            val converterInstance = it.createInstance()
            it.members.filterIsInstance<KFunction<*>>()
                    .filter { callable -> callable.annotations.any { annotation -> annotation is PrefListConverter } }
                    .forEach { converterFunction ->
                        if(converterFunction.parameters.size == 2) {
                            // The first function for an instance creates its list; later ones are
                            // appended.
                            this[converterInstance]?.add(converterFunction) ?: put(converterInstance, mutableListOf(converterFunction))
                        } else {
                            // Thrown on the first lazy access, so the failure surfaces at the
                            // first list read or write.
                            throw IllegalArgumentException("PrefListConverter can only have 1 parameter: ${converterFunction.name}")
                        }
                    }

        }
    }

    /**
     * Each supported field is put under its field name, and fields of other types write nothing. A
     * List is converted element by element, so listOf(1, 2, 3) has no converter for Int and falls
     * back to toString, giving "1,2,3".
     */
    private fun <MODEL : PreferenceModel> setValue(editor: SharedPreferences.Editor?, field: Field, output: MODEL) {
        field.apply {
            isAccessible = true
            when (type.kotlin){
                Int::class -> (get(output) as Int).let { editor?.putInt(name, it) }
                Long::class -> (get(output) as Long).let { editor?.putLong(name, it) }
                String::class -> (get(output) as String).let { editor?.putString(name, it) }
                Boolean::class -> (get(output) as Boolean).let { editor?.putBoolean(name, it) }
                Float::class -> (get(output) as Float).let { editor?.putFloat(name, it) }
                // Null elements, and non-primitive non-String elements with no String converter, are
                // dropped before joining.
                List::class -> (get(output) as List<*>).mapNotNull { it }.mapNotNull { executeListConvert(it, String::class) ?: if (it::class.javaPrimitiveType != null || it is String) it.toString() else null }
                        .joinToString(",")
                        .let { editor?.putString(name, it) }
            }
            isAccessible = false
        }
    }

    /**
     * toBoolean never throws and yields false for anything but "true", ignoring case. Numeric
     * parses throw on malformed text, and getValue catches that.
     */
    private fun toPrimitive(value: String, kClass: KClass<*>): Any? {
        return when (kClass) {
            Int::class -> value.toInt()
            Long::class -> value.toLong()
            String::class -> value
            Boolean::class -> value.toBoolean()
            Float::class -> value.toFloat()
            else -> null
        }
    }

    /**
     * Needs a public no-arg constructor. Only fields declared on the model class itself are read,
     * not inherited ones.
     */
    fun <MODEL : PreferenceModel> read(context: Context, modelClass: Class<MODEL>): MODEL {
        synchronized(this){
            val instance = modelClass.newInstance()
            // Classes with the same simple name share one preferences file.
            val preferenceSource = getPreferenceSource(context, instance::class.java.simpleName)
            return instance.apply {
                this::class.java.declaredFields.forEach {
                    getValue(it, this, preferenceSource)
                }
            }
        }
    }

    fun <MODEL : PreferenceModel> write(context: Context, source: MODEL) {
        synchronized(this){
            val preferenceSource = getPreferenceSource(context, source::class.java.simpleName)
            val editor: SharedPreferences.Editor? = getPreferenceEditor(preferenceSource)
            source.apply {
                this::class.java.declaredFields.forEach {
                    setValue(editor, it, this)
                }
                // A single commit covers every field, after all of them are put.
                editor.apply()
            }
        }
    }
}
