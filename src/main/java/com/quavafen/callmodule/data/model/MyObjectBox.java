package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    modelBuilder.lastEntityId(4, 2718717038781565460L);
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);

    buildEntityCallLogEntity(modelBuilder);
    buildEntityCustomCallEntity(modelBuilder);
    buildEntityThemeData(modelBuilder);
    buildEntityTopTab(modelBuilder);
    byte[] __data = modelBuilder.build();
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return __data;
  }

  private static void buildEntityCallLogEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode("VAU="));
    entityBuilder.id(1, 934353042558701494L).lastPropertyId(7, 8174598082369061359L);
    entityBuilder.flags(1);
    entityBuilder.property(StringDecoder.decode("WFA="), PropertyType.Long)
        .id(1, 580642231102938336L).flags(1);
    entityBuilder.property(StringDecoder.decode("UlVUXHlX"), PropertyType.Long)
        .id(2, 2631683222281895053L);
    entityBuilder.property(StringDecoder.decode("X1VVVQ=="), PropertyType.String)
        .id(3, 4002249747032725925L);
    entityBuilder.property(StringDecoder.decode("X0FVUlVB"), PropertyType.String)
        .id(4, 7308424644273762124L);
    entityBuilder.property(StringDecoder.decode("VVVMVQ=="), PropertyType.Long)
        .id(5, 3463566042954490517L);
    entityBuilder.property(StringDecoder.decode("RV1VVQ=="), PropertyType.Long)
        .id(6, 20173726007029578L);
    entityBuilder.property(StringDecoder.decode("RU1IVQ=="), PropertyType.Int)
        .id(7, 8174598082369061359L);
    entityBuilder.entityDone();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  private static void buildEntityCustomCallEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode("VAY="));
    entityBuilder.id(2, 2977853593349258985L).lastPropertyId(11, 8456493732694345480L);
    entityBuilder.flags(1);
    entityBuilder.property(StringDecoder.decode("WFA="), PropertyType.Long)
        .id(1, 6011327582475388580L).flags(1);
    entityBuilder.property(StringDecoder.decode("UFdbVUBHYFdO"), PropertyType.Int)
        .id(2, 1254053148583112143L);
    entityBuilder.property(StringDecoder.decode("UFdbVUBHZVNE"), PropertyType.Int)
        .id(3, 6933237638534354249L);
    entityBuilder.property(StringDecoder.decode("Q1FSVVNHZVNE"), PropertyType.Int)
        .id(4, 4058290150507456657L);
    entityBuilder.property(StringDecoder.decode("UFdbVUBHZ1dDWw=="), PropertyType.String)
        .id(5, 4151046480983742426L);
    entityBuilder.property(StringDecoder.decode("Q1FSVVNHZ1dDWw=="), PropertyType.String)
        .id(6, 3162292031230518042L);
    entityBuilder.property(StringDecoder.decode("RlVBeVQ="), PropertyType.Int)
        .id(7, 466873672511152386L);
    entityBuilder.property(StringDecoder.decode("U0BWeVQ="), PropertyType.Int)
        .id(8, 6634256714751048128L);
    entityBuilder.property(StringDecoder.decode("UlFWRFVBZVNE"), PropertyType.Int)
        .id(9, 1529771076233807742L);
    entityBuilder.property(StringDecoder.decode("UlFWRFVBZ1dDWw=="), PropertyType.String)
        .id(10, 570439962455118559L);
    entityBuilder.property(StringDecoder.decode("RU1IVQ=="), PropertyType.Int)
        .id(11, 8456493732694345480L);
    entityBuilder.entityDone();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  private static void buildEntityThemeData(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode("VAc="));
    entityBuilder.id(3, 4069328352178796149L).lastPropertyId(45, 2534356713407169145L);
    entityBuilder.flags(1);
    entityBuilder.property(StringDecoder.decode("VFpMWURKflI="), PropertyType.Long)
        .id(1, 8841288811167871724L).flags(1);
    entityBuilder.property(StringDecoder.decode("WFA="), PropertyType.String)
        .id(2, 7482907033053528124L);
    entityBuilder.property(StringDecoder.decode("UltOVUJmRVo="), PropertyType.String)
        .id(3, 3475465960265055741L);
    entityBuilder.property(StringDecoder.decode("VVFMUVlfdFlBVkNhSlw="), PropertyType.String)
        .id(4, 2549652667929323344L);
    entityBuilder.property(StringDecoder.decode("QlxZQlVmRVo="), PropertyType.String)
        .id(5, 7759908337490243199L);
    entityBuilder.property(StringDecoder.decode("RV1MXFU="), PropertyType.String)
        .id(6, 3171896035075274957L);
    entityBuilder.property(StringDecoder.decode("QlxXR2RaQ1pS"), PropertyType.String)
        .id(7, 6367425535784237132L);
    entityBuilder.property(StringDecoder.decode("Q11WV2VBWw=="), PropertyType.String)
        .id(8, 4205381294024719406L);
    entityBuilder.property(StringDecoder.decode("R11cVV9mRVo="), PropertyType.String)
        .id(9, 1541321391692533480L);
    entityBuilder.property(StringDecoder.decode("XV1TVXNcQlhD"), PropertyType.Int)
        .id(10, 2266584654302890327L);
    entityBuilder.property(StringDecoder.decode("QlxXR3xaXFN0XERaTA=="), PropertyType.Int)
        .id(11, 7121704762962161086L);
    entityBuilder.property(StringDecoder.decode("RU1IVQ=="), PropertyType.Int)
        .id(12, 7763102085924195866L);
    entityBuilder.property(StringDecoder.decode("UlVMVVdcRU9+Vw=="), PropertyType.Int)
        .id(13, 2380034441561436973L);
    entityBuilder.property(StringDecoder.decode("QkBZREVA"), PropertyType.Int)
        .id(14, 4335577083075635283L);
    entityBuilder.property(StringDecoder.decode("UFBcZElDUg=="), PropertyType.Int)
        .id(15, 1466331184570836473L);
    entityBuilder.property(StringDecoder.decode("WFlZV1VmRVo="), PropertyType.String)
        .id(16, 8069002966183617835L);
    entityBuilder.property(StringDecoder.decode("UEFMWF9B"), PropertyType.String)
        .id(17, 7565862483780165719L);
    entityBuilder.property(StringDecoder.decode("RVFVQFxSQ1NjSkFR"), PropertyType.Int)
        .id(18, 4254478131092072778L);
    entityBuilder.property(StringDecoder.decode("WEd2VUc="), PropertyType.Bool)
        .id(19, 1917602890812685994L);
    entityBuilder.property(StringDecoder.decode("UFB0UVJWWw=="), PropertyType.Int)
        .id(20, 9181230826325559148L);
    entityBuilder.property(StringDecoder.decode("QVVMWA=="), PropertyType.String)
        .id(21, 7058271013726126408L);
    entityBuilder.property(StringDecoder.decode("WEd0WVtW"), PropertyType.Bool)
        .id(22, 5105033788160116304L);
    entityBuilder.property(StringDecoder.decode("WEd8X0dd"), PropertyType.Bool)
        .id(23, 8314612622600438459L);
    entityBuilder.property(StringDecoder.decode("WEd7RUJBUlhDZ1lRVVU="), PropertyType.Bool)
        .id(24, 5531881095029231742L);
    entityBuilder.property(StringDecoder.decode("WEdsWFVeUg=="), PropertyType.Bool)
        .id(25, 4802911726032503296L);
    entityBuilder.property(StringDecoder.decode("WEd0X1NSWw=="), PropertyType.Bool)
        .id(26, 7370844479763407136L);
    entityBuilder.property(StringDecoder.decode("UltOVUJwWFpYQQ=="), PropertyType.Int)
        .id(27, 4839716577625409880L);
    entityBuilder.property(StringDecoder.decode("R11cVV93WEFZX15VXHl0"), PropertyType.Long)
        .id(28, 1316446742998870992L);
    entityBuilder.property(StringDecoder.decode("WEduWVRWWHJYRF9YV1FUYEJVVFZCRw=="), PropertyType.Bool)
        .id(29, 3934678494414765705L);
    entityBuilder.property(StringDecoder.decode("WEdxXVFUUnJYRF9YV1FUYEJVVFZCRw=="), PropertyType.Bool)
        .id(30, 5783484002812527886L);
    entityBuilder.property(StringDecoder.decode("WEdrWF9EZFNDYFlbT3JEXQ=="), PropertyType.Bool)
        .id(31, 2922079499876192419L);
    entityBuilder.property(StringDecoder.decode("QVxXXlV9QltVVkM="), PropertyType.String)
        .id(32, 6527796214426072627L);
    entityBuilder.property(StringDecoder.decode("Q11WV0RcWVM="), PropertyType.String)
        .id(33, 1014897370944653861L);
    entityBuilder.property(StringDecoder.decode("WEdrVVxWVEI="), PropertyType.Bool)
        .id(34, 2445562805801160074L);
    entityBuilder.property(StringDecoder.decode("UlhZQ0NaUU9+Vw=="), PropertyType.String)
        .id(35, 3103683781884789712L);
    entityBuilder.property(StringDecoder.decode("UkFKQlVdQ2ZWVFQ="), PropertyType.Long)
        .id(36, 87622824106857796L);
    entityBuilder.property(StringDecoder.decode("WEdqVVNcRVJ2RlVdVw=="), PropertyType.Bool)
        .id(37, 479476833014005614L);
    entityBuilder.property(StringDecoder.decode("UFBxVA=="), PropertyType.String)
        .id(38, 1685323871514877377L);
    entityBuilder.property(StringDecoder.decode("RVVf"), PropertyType.String)
        .id(39, 2510088250336633176L);
    entityBuilder.property(StringDecoder.decode("WEd7RUJBUlhDZFRXUFFEZ19TWlY="), PropertyType.Bool)
        .id(40, 2630699989989100053L);
    entityBuilder.property(StringDecoder.decode("RV1VVQ=="), PropertyType.Int)
        .id(41, 6028855474841768029L);
    entityBuilder.property(StringDecoder.decode("QltWV35SWlM="), PropertyType.String)
        .id(42, 8972407617603446222L);
    entityBuilder.property(StringDecoder.decode("WEdoXFFKXlhQYVhaX0RfXVI="), PropertyType.Bool)
        .id(43, 8626989815875937227L);
    entityBuilder.property(StringDecoder.decode("Q11WV0RcWVN/XEU="), PropertyType.Int)
        .id(44, 900054677119844242L);
    entityBuilder.property(StringDecoder.decode("X0FVUlVB"), PropertyType.Int)
        .id(45, 2534356713407169145L);
    entityBuilder.entityDone();
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  private static void buildEntityTopTab(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode("VAA="));
    entityBuilder.id(4, 2718717038781565460L).lastPropertyId(13, 8972355171083571446L);
    entityBuilder.property(StringDecoder.decode("QQU="), PropertyType.Int)
        .id(1, 7761827086013348272L);
    entityBuilder.property(StringDecoder.decode("QQY="), PropertyType.String)
        .id(2, 8506747083696459754L);
    entityBuilder.property(StringDecoder.decode("QQc="), PropertyType.Long)
        .id(3, 1009678330674969398L).flags(1);
    entityBuilder.property(StringDecoder.decode("QQA="), PropertyType.String)
        .id(4, 6495707761585701839L);
    entityBuilder.property(StringDecoder.decode("QQE="), PropertyType.Int)
        .id(5, 3803783087249155195L);
    entityBuilder.property(StringDecoder.decode("QQI="), PropertyType.String)
        .id(6, 4500376185416992288L);
    entityBuilder.property(StringDecoder.decode("QQM="), PropertyType.String)
        .id(7, 5642592085024270093L);
    entityBuilder.property(StringDecoder.decode("QQw="), PropertyType.Bool)
        .id(8, 2767924083723361290L);
    entityBuilder.property(StringDecoder.decode("QQ0="), PropertyType.String)
        .id(9, 6091708927228824253L);
    entityBuilder.property(StringDecoder.decode("QQUI"), PropertyType.String)
        .id(10, 3455695867137559381L);
    entityBuilder.property(StringDecoder.decode("QQUJ"), PropertyType.String)
        .id(11, 1724411654439343991L);
    entityBuilder.property(StringDecoder.decode("QQUK"), PropertyType.String)
        .id(12, 9181668434043581208L);
    entityBuilder.property(StringDecoder.decode("QQUL"), PropertyType.String)
        .id(13, 8972355171083571446L);
    entityBuilder.entityDone();
    for (int i = 0; i < 10; i++) {

    }
  }

  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(CallLogEntity_.__INSTANCE);
    builder.entity(CustomCallEntity_.__INSTANCE);
    builder.entity(ThemeData_.__INSTANCE);
    builder.entity(TopTab_.__INSTANCE);
    for (int i = 0; i < 10; i++) {

    }
    return builder;
  }
}
