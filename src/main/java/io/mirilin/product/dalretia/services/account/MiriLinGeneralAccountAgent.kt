package io.mirilin.product.dalretia.services.account

/**
 *
 * General Agent for login.
 *
 */
public interface MiriLinGeneralAccountAgent : MiriLinAccountAgent<GeneralSignInConfig, Unit>
