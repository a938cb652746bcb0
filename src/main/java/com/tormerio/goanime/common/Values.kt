/*
 * Top-level integer constants TVOD, SVOD and AVOD shared across packages.
 */
package com.tormerio.goanime.common

const val TVOD = 1
const val SVOD = 2
const val AVOD = 5
