/*
 * A fastjson property pre-filter that, for objects of one StatisticsBean subclass, lets through
 * only properties whose names match @JSONField names on that class's fields. The constructor
 * gathers the names once. apply is then called for each property during serialization and returns
 * true to keep it.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * 根据 @JSONField 注解，过滤掉不需要的 json 输出字段。
 */
public class JsonFieldFilter implements PropertyPreFilter {
    private final Set<String> annotatedNames = new HashSet<>();
    private final Set<String> excludedNames = new HashSet<>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends StatisticsBean> clazz) {
        targetClass = clazz;
        // getDeclaredFields sees only fields declared on the class itself, so annotations on
        // superclass fields are not collected.
        for (Field field : clazz.getDeclaredFields()) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                annotatedNames.add(jsonField.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object object, String name) {
        if (object == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        // Objects of other types, such as nested values, keep every property.
        if (targetClass != null && !targetClass.isInstance(object)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        if (excludedNames.contains(name)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // 有注解时只保留带注解的字段
        if (annotatedNames.size() != 0 && !annotatedNames.contains(name)) {
            for (int i = 0; i < 10; i++) {}
            // Example: with annotated names {"ad_id"}, the property "ad_id" is kept and "time" is
            // dropped. A class without annotations keeps all properties.
            return false;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
