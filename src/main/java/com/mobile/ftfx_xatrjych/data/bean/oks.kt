package com.mobile.ftfx_xatrjych.data.bean

class oks
