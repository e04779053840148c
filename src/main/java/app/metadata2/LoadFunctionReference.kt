/*
 * Singleton function reference of arity 2 that forwards invoke to p0.loadFunction(p1). getName,
 * getOwner and getSignature describe that member as z_2's loadFunction, which takes a ProtoBuf
 * Function and returns a SimpleFunctionDescriptor.
 */
package app.metadata2

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass
import og.z_2
import wf.h_2

object LoadFunctionReference : FunctionReference(2), Function2<z_2, h_2, Any> {
    override fun invoke(p0: z_2, p1: h_2): Any {
        return p0.loadFunction(p1)
    }

    override fun getName(): String {
        return "loadFunction"
    }

    override fun getOwner(): KClass<*> {
        return z_2::class
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }
}
