package com.tormerio.goanime.domain.model
