/*
 * Exception with a fixed message asking for NDDalretia to be initialized first.
 */
package io.mirilin.product.dalretia

class NDDalretiaNotInitException : Exception("Need to init the NDDalretia first.")
