/*
 * Holds one production company as an immutable value: IDs, type, name, revenue share, platform,
 * enabled flag, movie count and budgets.
 */
package com.tormerio.goanime.domain.model

/**
 * No field has a default; the Any? fields accept any value, or null.
 */
data class ProductionCompanyEntity(
  val id: Int,
  val clientId: Int,
  val productionCompanyTypeId: Int,
  val productionCompanyTypeName: String,
  val clientReferenceID: String,
  val name: String,
  val foreignId: Any?,
  val revSharePercentage: Int,
  val platform: Int,
  val enabled: Boolean,
  val covers: Any?,
  val licenseRevShare: Any?,
  val productionCompanyReferences: Any?,
  val movieCount: Int,
  val monthlyTokenBudget: Any?,
  val monthlyUserTokenBudget: Any?,
  val totalTokenBudget: Any?,
  val memberLimit: Any?,
)
