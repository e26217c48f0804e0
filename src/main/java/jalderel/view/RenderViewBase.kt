package jalderel.view

import android.content.Context
import b21.c_2

/// RenderView导出的基类
abstract class RenderViewBase(context: Context) : c_2
