package com.kwai.hisense.features.usercenter.detail.viewmodel
