package com.kwai.module.component.logbridge
