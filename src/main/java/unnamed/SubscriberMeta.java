package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberMeta {

    /**
     * 获得 Class Event 中所有的 Subscribe 方法
     */
    SubscriberMethod[] getSubscriberMethods();

    /**
     * 获得父类 Class 对应的 SubscriberMeta 对象
     */
    abstract SubscriberMeta getSuperSubscriberInfo();
    Class<?> getSubscriberClass();
}
