package app.bridge;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import core.BaseCommentViewHolder;

/**
 * 图像视图操作桥接接口
 */
public interface ImageViewBridge extends BaseCommentViewHolder {
    
    /**
     * 设置图像视图的启用状态
     * @param imageView 目标图像视图
     * @param enabled 是否启用
     */
    void setImageEnabled(@NonNull ImageView imageView, boolean enabled);
    
    /**
     * 预加载图像资源
     * @param imageSrc 要预加载的图像源地址
     */
    void preloadImage(@NonNull String imageSrc);

    /**
     * 创建图像视图
     * @param context Android上下文
     * @return 创建的图像视图
     */
    ImageView createImageView(@NonNull Context context);
    
    /**
     * 设置图像视图的图像源
     * @param imageView 目标图像视图
     * @param src 图像源
     */
    void setImageSource(@NonNull ImageView imageView, @NonNull Object src);
}
