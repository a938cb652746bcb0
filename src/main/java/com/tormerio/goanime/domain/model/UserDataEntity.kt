/*
 * Immutable user account record in which only externalUserEmail may be null.
 */
package com.tormerio.goanime.domain.model

/**
 * Generated equality compares all seventeen fields, so two records with the same id but different
 * update times are unequal.
 */
data class UserDataEntity(

    val id: Int,

    val clientId: Int,

    val language: String,

    val memberType: Int,

    val email: String,

    val password: String,

    val oldPasswordType: Boolean,

    val firstName: String,

    val middleName: String,

    val lastname: String,

    val pinCode: String,

    val activated: Boolean,

    val insertDateTime: String,

    val updateDateTime: String,

    val guid: String,

    val newsletter: Boolean,

    val externalUserEmail: String?
)
