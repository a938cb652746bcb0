package com.tormerio.goanime

/** The application; Hilt_App builds the Dagger graph (App_HiltComponents) and injects it. */
class App : Hilt_App()
