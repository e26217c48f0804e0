/*
 * Stores components by name for one lifecycle owner and creates missing ones from factories
 * registered globally by name. It observes the owner, and on ON_DESTROY it releases every stored
 * component and clears the store. Adding a component calls onAttachComponentManager, so a
 * ComponentGroup creates its own children through this manager in turn.
 */
package com.kwai.module.camera.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.feature3.FeatureManager

/**
 * 组件管理类
 */
class ComponentManager(val lifecycleOwner: LifecycleOwner?, val featureHandler: FeatureManager) :
        IComponentManager,
        LifecycleObserver {

    companion object {

        /**
         * Shared by every manager in the process; registering the same name twice throws.
         */
        private val COMPONENT_FACTORY = mutableMapOf<String, (String) -> Component>()
        @JvmStatic
        fun registerComponentFactory(componentName: String, factory: (String) -> Component) {
            if (COMPONENT_FACTORY.containsKey(componentName)) {
                throw IllegalArgumentException("已经存在相同 $componentName 的 Component 定义")
            }
            COMPONENT_FACTORY[componentName] = factory
        }
    }

    private val mComponentStore = mutableMapOf<String, Component>()

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun release() {
        for ((key, cmp) in mComponentStore) {
            cmp.release()
        }
        mComponentStore.clear()
    }

    override fun addComponent(component: Component) {
        if(component is ViewComponent){
            throw IllegalArgumentException("不允许添加 ViewComponent 实例")
        }
        // Replaces any component already stored under the name without releasing it. The component
        // is stored before the attach call, so a lookup of its name during attach returns this
        // same instance instead of creating another.
        mComponentStore.put(component.getComponentName(), component)
        component.onAttachComponentManager(this)
    }

    override fun <T : Component> getComponent(componentName: String): T? {
        return mComponentStore[componentName] as? T
    }

    inline fun <reified T : Component> getComponentWithClass(cmpName: String, clazz: Class<T> = T::class.java): T {
        // Forces the class to be loaded and initialized before the lookup.
        Class.forName(clazz.getName())
        return getOrCreateComponent(cmpName)
    }

    override fun <T : Component> getOrCreateComponent(componentName: String): T {
        var component = getComponent<T>(componentName)
        if (component == null) {
            // Throws IllegalArgumentException when nothing is stored under the name and no factory
            // is registered for it.
            val factory = COMPONENT_FACTORY[componentName] ?: throw IllegalArgumentException(
                    "请检测 $componentName 是否正确，是否注册了 ComponentFactory"
            )
            component = factory(componentName) as T?
            addComponent(component!!)
        }
        return component!!
    }
}
