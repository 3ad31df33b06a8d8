package com.brabevel.bean;

import com.brabevel.bean.api.affix.AffixInfo;

import java.util.List;

/**
 * Response of one word lookup: code and message describe the call, and result carries every
 * section of the entry. Each field name matches a key in the sample payload below.
 */
public class SearchWordBean {

      /**
       * code : 200
       * message : success
       * result : {"inflections":"","wordPartnership":{"title":"Word Partnership","unitList":[{"posp":"v.","unitList":[{"isShowPosp":true,"nums":"(24万)","posp":"","text":"object chosen as an $example"},{"isShowPosp":true,"nums":"(5340)","posp":"","text":"$example is someone or something taken from a large group of people or things, which you then consider in order to make a $general statement about that group, usually without first looking at examples from the rest of the group"},{"isShowPosp":true,"nums":"(2440)","posp":"","text":"$show or $demonstrate ...by means of examples"},{"isShowPosp":true,"nums":"(977)","posp":"","text":"$example is something that is used by an organization to test how successful similar things that it does are likely to be in the future"},{"isShowPosp":false,"nums":"(577)","posp":"","text":"$provide several examples of ..."},{"isShowPosp":false,"nums":"(404)","posp":"","text":"$example is someone or something taken from a large group of people or things, which you then consider in order to make a statement about that group"},{"isShowPosp":false,"nums":"(390)","posp":"","text":"$give, $mention, $cite an example"},{"isShowPosp":false,"nums":"(250)","posp":"","text":"$citation of ..."},{"isShowPosp":false,"nums":"(97)","posp":"","text":"example of something that is representative of something"},{"isShowPosp":false,"nums":"(89)","posp":"","text":"$example is something in the past that was similar to something that is happening now, and that people consider when they are making a $judgment about the present situation"}]},{"posp":"n.","unitList":[{"isShowPosp":true,"nums":"(11万)","posp":"","text":"$highlight ...an $example of ..."},{"isShowPosp":true,"nums":"(5234)","posp":"","text":"$serve as an $example of ..."},{"isShowPosp":true,"nums":"(4143)","posp":"","text":"$cite an/one $example of ..."},{"isShowPosp":true,"nums":"(1805)","posp":"","text":"$demonstrate ...by $example"},{"isShowPosp":false,"nums":"(884)","posp":"","text":"$set $sth as an $example"},{"isShowPosp":false,"nums":"(675)","posp":"","text":"example of $sth"},{"isShowPosp":false,"nums":"(468)","posp":"","text":"$make an $example of $sb"},{"isShowPosp":false,"nums":"(340)","posp":"","text":"$offer an $example of ..."},{"isShowPosp":false,"nums":"(297)","posp":"","text":"$example of ..."},{"isShowPosp":false,"nums":"(198)","posp":"","text":"$sample of ..."}]}]}
       * searchBody : 293220602e7a8599629984eb7c327ed7
       * senseInfo : [{"def":"a specific instance or case that illustrates a general rule ","exampleInfoList":[{"exId":22867,"exLbsyntax":"in$1~","exampleEx":"His style of management is an example of what can go wrong when a company grows too big too fast.","$exampleTran":"他的管理风格能够说明一个公司发展过大、过快时可能出问题。"}],"favouriteStatus":false,"posp":"noun","senseId":16918,"senseIndex":1,"exampleTran":"","tran":"范例；例子；实例","word":"example","xrsa":"","xrse":"[C]"},{"def":"something that represents a particular type or group ","exampleInfoList":[{"exId":22868,"exLbsyntax":"be$a~;behave($as)aa$~;choose($as)adj.$example","exampleEx":"Of course she wouldn't do anything silly - she was always a good example to others.","$exampleTran":"她当然不会做出任何愚蠢的事，后来她总是给其他人树立好的榜样。"}],"favouriteStatus":false,"posp":"noun","senseId":16919,"senseIndex":2,"exampleTran":"","tran":"表率；榜样","word":"example","xrsa":"","xrse":"[C]"},{"def":"a person (or a correspondence between persons) that is considered in analyzing and solving another like case or problem ","exampleInfoList":[{"exId":22869,"exLbsyntax":"","exampleEx":"But if we can make that synergy an actual, real synergy, it is an example of a real change.","$exampleTran":"但如果我们能使得这个协同效应变为一个实际的、真正的协同效应，这就是一个真正的变化的例子。"}],"favouriteStatus":false,"posp":"noun","senseId":16920,"senseIndex":3,"exampleTran":"","tran":"样例；类似情况；类似问题","word":"example","xrsa":"","xrse":"[C]"},{"def":"a case that is representative ","exampleInfoList":[{"exId":22870,"exLbsyntax":"","exampleEx":"Dr. Aronson was picked for study because he was considered an example of a typical alcoholic.","$exampleTran":"因为阿伦森博士被认为是一个典型的酗酒者，所以他被选中接受研究。"}],"favouriteStatus":false,"posp":"noun","senseId":16921,"senseIndex":4,"exampleTran":"","tran":"典型例子","word":"example","xrsa":"","xrse":"[C]"},{"def":"a penalty imposed (as on an offender) for the sake of example ","exampleInfoList":[{"exId":22871,"exLbsyntax":"make/set$an~offsb","exampleEx":"Officers who had failed in their duties should be made an example of.","$exampleTran":"那些没有履行职责的官员应该被作为惩戒的对象。"}],"favouriteStatus":false,"posp":"noun","senseId":16922,"senseIndex":5,"exampleTran":"","tran":"作为示儆的惩罚","word":"example","xrsa":"","xrse":"[U]"},{"def":"a problem for students to solve as an exercise ","exampleInfoList":[{"exId":22872,"exLbsyntax":"","exampleEx":"The teacher showed the students two or three ~ s before setting them to work.","$exampleTran":"老师在让学生自己做练习之前，给他们举了两三个练习题的例子。"}],"favouriteStatus":false,"posp":"noun","senseId":16923,"senseIndex":6,"exampleTran":"","tran":"习题","word":"example","xrsa":"","xrse":"[C]"}]
       * usage : {"title":"用法","tran":"","common":"","content":""}
       * wordAffix : {"affixWord":"example","content":"","contentV2":{"affixInfo":[{"affixText":"ex-","mean":"out \u2192\u201cout of\u201d, \u201cfrom\u201d","origin":"拉丁语"},{"affixText":"-ample","mean":"单词的核心意思；“拿，取”→“拿出来的东西”→“样品，样本”","origin":"古法语"}],"associate":""}}
       * wordInfo : {"amPron":" ɪɡˈzæmpl ","collinsWord":"s=a story, idea, or object that is typical of a particular kind of thing\nexample\nn pl -ples s=an illustration\nexample\nn pl -ples s=a pattern","enPron":" ɪɡˈzɑːmpl ","freq":5,"homony":"","id":225,"usageText":"n.","usageTran":"(单/可)例子；范例，样本；样例；模范\nvt.为…提供例证；(教育等)给…做出榜样\n短 in 例；for 例；例如","word":"example","wordUsage":"Example， instance常可通用。 不过例子有时可能过于普通或平常，而用 instance表示特别的例子。 例如，在例子前加 bad和 good就可说明，用在 bad后的 instance通常是令人讨厌的，而用在 good后的 example不一定是令人喜爱的。"}
       */

      private int code;
      private String message;
      /**
       * result stays null when the payload carries none, and the int code above reads 0 when
       * absent, which is not the 200 of the successful sample.
       */
      private ResultBean result;

      public void setCode(int code) {
          this.code = code;
      }

      public void setMessage(String message) {
          this.message = message;
      }

      public void setResult(ResultBean result) {
          this.result = result;
      }

      public int getCode() {
          return code;
      }

      public String getMessage() {
          return message;
      }

      public ResultBean getResult() {
          return result;
      }

      /**
       * Part-of-speech line and translations shown under the word. In the samples,
       * WordInfoBean.usageText and usageTran carry the same two values.
       */
      public static class WordUsage{
          /**
           * 放在单词下方的用法说明
           * usageText":"n.","usageTran":"(单/可)例子；范例，样本；样例；模范\nvt.为…提供例证；(教育等)给…做出榜样\n短 in 例；for 例；例如","word":"example","wordUsage":"Example， instance常可通用。 不过例子有时可能过于普通或平常，而用 instance表示特别的例子。 例如，在例子前加 bad和 good就可说明，用在 bad后的 instance通常是令人讨厌的，而用在 good后的 example不一定是令人喜爱的。
           */
          private String usageText;
          /**
           * usageTran can hold several entries separated by \n. The sample value splits into three
           * lines.
           */
          private String usageTran;
          public void setUsageText(String usageText) {
              this.usageText = usageText;
          }

          public void setUsageTran(String usageTran) {
              this.usageTran = usageTran;
          }

          public String getUsageTran() {
              return usageTran;
          }

          public String getUsageText() {
              return usageText;
          }

      }

      /**
       * A plain list of strings. phvbList stays null, not empty, unless it is set.
       */
      public static class Phvb{
          private List<String> phvbList;

          public void setPhvbList(List<String> phvbList) {
              this.phvbList = phvbList;
          }

          public List<String> getPhvbList() {
              return phvbList;
          }
      }

      /**
       * One example sentence under a sense, with its translation. In the sample each sense has
       * exactly one example, and exId runs from 22867 to 22872 across the six senses.
       */
      public static class ExampleInfoListBean {
          /**
           * exId : 22867
           * exLbsyntax : in$1~
           * exampleEx : His style of management is an example of what can go wrong when a company grows too big too fast.
           * exampleTran : 他的管理风格能够说明一个公司发展过大、过快时可能出问题。
           */

          private int exId;
          /**
           * exLbsyntax is kept as the raw string received. Sample values include "in$1~" and also
           * "", so callers must handle the empty string.
           */
          private String exLbsyntax;
          private String exampleEx;
          private String exampleTran;
          /**
           * senseId is not among the keys of the sample example. As a primitive it stays 0 unless
           * set, so 0 cannot be told apart from an absent value.
           */
          private int senseId;

          public void setExId(int exId) {
              this.exId = exId;
          }

          public void setExLbsyntax(String exLbsyntax) {
              this.exLbsyntax = exLbsyntax;
          }

          public void setExampleEx(String exampleEx) {
              this.exampleEx = exampleEx;
          }

          public void setExampleTran(String exampleTran) {
              this.exampleTran = exampleTran;
          }

          public void setSenseId(int senseId) {
              this.senseId = senseId;
          }

          public String getExampleEx() {
              return exampleEx;
          }

          public String getExampleTran() {
              return exampleTran;
          }

          public String getExLbsyntax() {
              return exLbsyntax;
          }

          public int getExId() {
              return exId;
          }

          public int getSenseId() {
              return senseId;
          }
      }

      /**
       * One numbered meaning of the word: English definition, Chinese translation, grammar marks
       * and the example sentences for it.
       */
      public static class SenseInfoBean {
          /**
           * def : a specific instance or case that illustrates a general rule
           * exampleInfoList : [{"exId":22867,"exLbsyntax":"in$1~","exampleEx":"His style of management is an example of what can go wrong when a company grows too big too fast.","$exampleTran":"他的管理风格能够说明一个公司发展过大、过快时可能出问题。"}]
           * favouriteStatus : false
           * posp : noun
           * senseId : 16918
           * senseIndex : 1
           * tran : 范例；例子；实例
           * word : example
           * xrsa :
           * xrse : [C]
           */
          private String def;
          /**
           * May hold any number of examples, including none, and stays null unless set.
           */
          private List<ExampleInfoListBean> exampleInfoList;
          /**
           * Defaults to false when absent. Every sense in the sample carries false.
           */
          private boolean favouriteStatus;
          /**
           * posp here holds full words such as "noun", while UnitListBeanX.posp holds
           * abbreviations such as "v." and "n.", so the two cannot be compared as they stand.
           */
          private String posp;
          private int senseId;
          /**
           * senseIndex is the position of the sense and runs 1 to 6 in the sample. senseId is a
           * separate number (16918 to 16923 there), so neither can stand in for the other.
           */
          private int senseIndex;
          private String tran;
          private String word;
          /**
           * xrsa is "" in every sample sense, and xrse carries a bracketed mark such as "[C]" or
           * "[U]".
           */
          private String xrsa;
          private String xrse;

          public void setDef(String def) {
              this.def = def;
          }

          public void setExampleInfoList(List<ExampleInfoListBean> exampleInfoList) {
              this.exampleInfoList = exampleInfoList;
          }

          public void setFavouriteStatus(boolean favouriteStatus) {
              this.favouriteStatus = favouriteStatus;
          }

          public void setPosp(String posp) {
              this.posp = posp;
          }

          public void setSenseId(int senseId) {
              this.senseId = senseId;
          }

          public void setSenseIndex(int senseIndex) {
              this.senseIndex = senseIndex;
          }


          public void setTran(String tran) {
              this.tran = tran;
          }

          public void setWord(String word) {
              this.word = word;
          }

          public void setXrsa(String xrsa) {
              this.xrsa = xrsa;
          }

          public void setXrse(String xrse) {
              this.xrse = xrse;
          }

          public int getSenseId() {
              return senseId;
          }

          public int getSenseIndex() {
              return senseIndex;
          }

          public String getWord() {
              return word;
          }

          public String getPosp() {
              return posp;
          }

          public String getDef() {
              return def;
          }

          public String getTran() {
              return tran;
          }

          public String getXrse() {
              return xrse;
          }

          public String getXrsa() {
              return xrsa;
          }

          public List<ExampleInfoListBean> getExampleInfoList() {
              return exampleInfoList;
          }

          public boolean isFavouriteStatus() {
              return favouriteStatus;
          }
      }

      /**
       * Titled list of entries. It reuses UnitListBeanX, the group type of WordPartnershipBean; a
       * flat entry fills its nums, posp and text instead of an inner unitList.
       */
      public static class Thesaurus {
          /**
           * title : Thesaurus
           * unitList : [{"nums":"","posp":"a.","text":"to show...by picking out typical examples  说明，阐明；作典型举例说明"},{"nums":"","posp":"a.","text":"example of sb/sth（某人/某事物的）典型例子"}]
           */

          private String title;
          private List<UnitListBeanX> unitList;

          public void setTitle(String title) {
              this.title = title;
          }

          public void setUnitList(List<UnitListBeanX> unitList) {
              this.unitList = unitList;
          }

          public String getTitle() {
              return title;
          }

          public List<UnitListBeanX> getUnitList() {
              return unitList;
          }
      }

      /**
       * A single entry inside a posp group: the display text with its count label.
       */
      public static class UnitListBean {
          /**
           * nums : (24万)
           * posp :
           * text : object chosen as an $example
           * isShowPosp: true
           */

          private String nums;
          /**
           * nums is display text such as "(24万)" or "(5340)", with parentheses and sometimes 万, so
           * Integer.parseInt on it as it stands throws. Any numeric ordering must convert it
           * first.
           */
          private String posp;
          /**
           * In the sample only the first four entries of each posp group carry true. The remaining
           * six carry false.
           */
          private boolean isShowPosp;
          /**
           * text is stored exactly as received. In the sample some words carry a leading $, as in
           * "$example", and that marker stays in the string.
           */
          private String text;

          public void setNums(String nums) {
              this.nums = nums;
          }

          public void setPosp(String posp) {
              this.posp = posp;
          }

          public void setShowPosp(boolean showPosp) {
              isShowPosp = showPosp;
          }

          public void setText(String text) {
              this.text = text;
          }

          public String getText() {
              return text;
          }

          public String getNums() {
              return nums;
          }

          public boolean isShowPosp() {
              return isShowPosp;
          }

          public String getPosp() {
              return posp;
          }
      }

      /**
       * Group of units that share one posp label. The WordPartnership sample has a "v." group and
       * an "n." group, each with ten units.
       */
      public static class UnitListBeanX {
          /**
           * posp : v.
           * unitList : [{"nums":"","posp":"a.","text":"to show...by picking out typical examples  说明，阐明；作典型举例说明"},{"nums":"","posp":"a.","text":"example of sb/sth（某人/某事物的）典型例子"}]
           */

          private String posp;
          private List<UnitListBean> unitList;
          private String nums;
          private String text;

          public void setPosp(String posp) {
              this.posp = posp;
          }

          public void setUnitList(List<UnitListBean> unitList) {
              this.unitList = unitList;
          }

          public void setNums(String nums) {
              this.nums = nums;
          }

          public void setText(String text) {
              this.text = text;
          }

          public String getNums() {
              return nums;
          }

          public String getText() {
              return text;
          }

          public String getPosp() {
              return posp;
          }

          public List<UnitListBean> getUnitList() {
              return unitList;
          }
      }

      /**
       * Two-level list: unitList holds posp groups, and each group holds its own unitList of
       * UnitListBean entries. In the sample each group is ordered by descending count, from (24万)
       * down to (89) under "v.".
       */
      public static class WordPartnershipBean {
          /**
           * title : Word Partnership
           * unitList : [{"posp":"v.","unitList":[{"nums":"(24万)","posp":"","text":"object chosen as an $example"},{"nums":"(5340)","posp":"","text":"$example is someone or something taken from a large group of people or things, which you then consider in order to make a $general statement about that group, usually without first looking at examples from the rest of the group"},{"nums":"(2440)","posp":"","text":"$show or $demonstrate ...by means of examples"},{"nums":"(977)","posp":"","text":"$example is something that is used by an organization to test how successful similar things that it does are likely to be in the future"},{"nums":"(577)","posp":"","text":"$provide several examples of ..."},{"nums":"(404)","posp":"","text":"$example is someone or something taken from a large group of people or things, which you then consider in order to make a statement about that group"},{"nums":"(390)","posp":"","text":"$give, $mention, $cite an example"},{"nums":"(250)","posp":"","text":"$citation of ..."},{"nums":"(97)","posp":"","text":"example of something that is representative of something"},{"nums":"(89)","posp":"","text":"$example is something in the past that was similar to something that is happening now, and that people consider when they are making a $judgment about the present situation"}]},{"posp":"n.","unitList":[{"nums":"(11万)","posp":"","text":"$highlight ...an $example of ..."},{"nums":"(5234)","posp":"","text":"$serve as an $example of ..."},{"nums":"(4143)","posp":"","text":"$cite an/one $example of ..."},{"nums":"(1805)","posp":"","text":"$demonstrate ...by $example"},{"nums":"(884)","posp":"","text":"$set $sth as an $example"},{"nums":"(675)","posp":"","text":"example of $sth"},{"nums":"(468)","posp":"","text":"$make an $example of $sb"},{"nums":"(340)","posp":"","text":"$offer an $example of ..."},{"nums":"(297)","posp":"","text":"$example of ..."},{"nums":"(198)","posp":"","text":"$sample of ..."}]}]
           */

          private String title;
          private List<UnitListBeanX> unitList;

          public void setTitle(String title) {
              this.title = title;
          }

          public void setUnitList(List<UnitListBeanX> unitList) {
              this.unitList = unitList;
          }

          public String getTitle() {
              return title;
          }

          public List<UnitListBeanX> getUnitList() {
              return unitList;
          }
      }

      /**
       * content is one HTML fragment kept as a raw string. The sample writes tags with spaces,
       * such as "< h2 >", and uses entities such as "&nbsp;" and "&gt;", so showing it as plain
       * text would show the markup.
       */
      public static class WordLinkBean {
          /**
           * content : < h2 > 给我留下深刻印象的一个人: < /h2><p >&nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; My mother is the one person whom I have deep impression.改为用词妈妈可能更好。 < br > 改%E5%A4%A7%E5%AE%B6 % E9%8F%82 % E4%BC%B4 % E3%80%81% E5%AE%A3%E7%B6%8A值得记住的人: & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; & nbsp; < br > < em >改成用 Every word I said is remembered.</em >我说的每一个字都被记住了。 < p ></p >< p >< em ><br ></em ></p >< p >< em ><em ></em ></p >< p >< em ></em ></p >< p >< em ></em ></p >< p ><br ></p >< p >< br ></p >< blockquote class = "quote" >单个人名作为 example 的例子分析< br ><bdn><span >The day will be considered a turning point in modern history when political leaders like Bush and Blair take the example of this regime, not just to protect our freedoms but to extend them.</span></bdn>< br >< bdn ><span ></span></bdn>< br ><bdn ><span >参考译文：当政治家如布什和布莱尔开始仿效当前伊拉克的政体形式，开始更好的保护而且增进我们的自由的时候，这就是近代史上一个标志性的转折。</span></bdn>< br ></blockquote>< br >< br >< h2 >历史上他的各项辉煌成就值得人们记住： </h2>< p >< bdn >< span >All <strong >his</strong >magnificent acheivements <em >in</em ><em >the past</em ><em >is to be</em ><em >remembered</em >.</span></bdn></p >< p >< bdn >< span >&nbsp; </span></bdn></p >< p >< ab >&gt;&gt;&gt; </ab ></p >
           */

          private String content;

          public void setContent(String content) {
              this.content = content;
          }

          public String getContent() {
              return content;
          }
      }

      /**
       * Usage section. In the sample only title is filled ("用法") and content and tran are empty
       * strings, so check for "" as well as null.
       */
      public static class UsageBean {
          /**
           * content :
           * title : 用法
           * tran :
           */

          private String content;
          private String title;
          private String tran;

          public void setContent(String content) {
              this.content = content;
          }

          public void setTitle(String title) {
              this.title = title;
          }

          public void setTran(String tran) {
              this.tran = tran;
          }

          public String getTitle() {
              return title;
          }

          public String getContent() {
              return content;
          }

          public String getTran() {
              return tran;
          }
      }

      /**
       * Core facts of the headword: pronunciations, frequency, id and usage text.
       */
      public static class WordInfoBean {
          /**
           * amPron :  ɪɡˈzæmpl
           * collinsWord : s=a story, idea, or object that is typical of a particular kind of thing↵example
           * n pl -ples s=an illustration↵example
           * n pl -ples s=a pattern
           * enPron :  ɪɡˈzɑːmpl
           * freq : 5
           * homony :
           * id : 225
           * usageText : n.
           * usageTran : (单/可)例子；范例，样本；样例；模范↵vt.为…提供例证；(教育等)给…做出榜样↵短 in 例；for 例；例如
           * word : example
           * wordUsage : Example， instance常可通用。 不过例子有时可能过于普通或平常，而用 instance表示特别的例子。 例如，在例子前加 bad和 good就可说明，用在 bad后的 instance通常是令人讨厌的，而用在 good后的 example不一定是令人喜爱的。
           */

          private String amPron;
          /**
           * collinsWord packs several entries into one string separated by \n, with each
           * definition led by "s=". The sample value splits into five lines.
           */
          private String collinsWord;
          /**
           * enPron and amPron arrive with a space on each side in the sample, as in " ɪɡˈzɑːmpl ",
           * so they need trimming before being joined with other text.
           */
          private String enPron;
          /**
           * 5 in the sample. As an int, an absent value reads as 0.
           */
          private int freq;
          private String homony;
          /**
           * id of this wordInfo record (225 in the sample), a different number from
           * SenseInfoBean.senseId.
           */
          private int id;
          private String usageText;
          private String usageTran;
          private String word;
          /**
           * Free-form prose that mixes full-width and ASCII punctuation, as in "Example，
           * instance".
           */
          private String wordUsage;

          public void setAmPron(String amPron) {
              this.amPron = amPron;
          }

          public void setCollinsWord(String collinsWord) {
              this.collinsWord = collinsWord;
          }

          public void setEnPron(String enPron) {
              this.enPron = enPron;
          }

          public void setFreq(int freq) {
              this.freq = freq;
          }

          public void setHomony(String homony) {
              this.homony = homony;
          }

          public void setId(int id) {
              this.id = id;
          }

          public void setUsageText(String usageText) {
              this.usageText = usageText;
          }

          public void setUsageTran(String usageTran) {
              this.usageTran = usageTran;
          }

          public void setWord(String word) {
              this.word = word;
          }

          public void setWordUsage(String wordUsage) {
              this.wordUsage = wordUsage;
          }

          public int getId() {
              return id;
          }

          public String getWord() {
              return word;
          }

          public String getCollinsWord() {
              return collinsWord;
          }

          public String getAmPron() {
              return amPron;
          }

          public String getEnPron() {
              return enPron;
          }

          public int getFreq() {
              return freq;
          }

          public String getWordUsage() {
              return wordUsage;
          }

          public String getUsageText() {
              return usageText;
          }

          public String getUsageTran() {
              return usageTran;
          }

          public String getHomony() {
              return homony;
          }
      }

      /**
       * Unlike the other nested types this is an inner class, not a static one. Every instance is
       * therefore tied to an enclosing SearchWordBean and cannot be created with a bare new
       * ContentV2() outside one.
       */
      public class ContentV2 {
          /**
           * affixInfo : [{"affixText":"ex-","mean":"out → “out of”, “from”","origin":"拉丁语"},{"affixText":"-ample","mean":"单词的核心意思；“拿，取”→“拿出来的东西”→“样品，样本”","origin":"古法语"}]
           * associate :
           */

          private List<AffixInfo> affixInfo;
          /**
           * associate is "" in the sample. affixInfo above lists the parts in word order, "ex-"
           * then "-ample", and the hyphen marks the side where each part attaches.
           */
          private String associate;

          public void setAffixInfo(List<AffixInfo> affixInfo) {
              this.affixInfo = affixInfo;
          }

          public void setAssociate(String associate) {
              this.associate = associate;
          }

          public List<AffixInfo> getAffixInfo() {
              return affixInfo;
          }

          public String getAssociate() {
              return associate;
          }

      }

      /**
       * Affix breakdown of affixWord. In the sample content is "" and the parts live in contentV2.
       */
      public static class WordAffix {
          /**
           * affixWord : example
           * content :
           * contentV2 : {"affixInfo":[{"affixText":"ex-","mean":"out → “out of”, “from”","origin":"拉丁语"},{"affixText":"-ample","mean":"单词的核心意思；“拿，取”→“拿出来的东西”→“样品，样本”","origin":"古法语"}],"associate":""}
           */

          private String affixWord;
          private String content;
          private ContentV2 contentV2;

          public void setAffixWord(String affixWord) {
              this.affixWord = affixWord;
          }

          public void setContent(String content) {
              this.content = content;
          }

          public void setContentV2(ContentV2 contentV2) {
              this.contentV2 = contentV2;
          }

          public ContentV2 getContentV2() {
              return contentV2;
          }

          public String getAffixWord() {
              return affixWord;
          }

          public String getContent() {
              return content;
          }
      }

      /**
       * Every section of the lookup result. Any section absent from the payload stays null, so
       * each getter's value must be checked before use.
       */
      public static class ResultBean {
          /**
           * An empty string in the sample, not null.
           */
          private String inflections;
          private Phvb phvb;
          private WordUsage wordUsage;
          /**
           * Passed through as received. This class only stores and returns it.
           */
          private String searchBody;
          /**
           * Order follows the payload. In the sample that matches senseIndex 1 to 6.
           */
          private List<SenseInfoBean> senseInfo;
          private Thesaurus thesaurus;
          private UsageBean usage;
          private WordAffix wordAffix;
          private WordInfoBean wordInfo;
          private WordLinkBean wordLink;
          private WordPartnershipBean wordPartnership;

          public void setInflections(String inflections) {
              this.inflections = inflections;
          }

          public void setPhvb(Phvb phvb) {
              this.phvb = phvb;
          }

          public void setSearchBody(String searchBody) {
              this.searchBody = searchBody;
          }

          public void setSenseInfo(List<SenseInfoBean> senseInfo) {
              this.senseInfo = senseInfo;
          }

          public void setThesaurus(Thesaurus thesaurus) {
              this.thesaurus = thesaurus;
          }

          public void setUsage(UsageBean usage) {
              this.usage = usage;
          }

          public void setWordAffix(WordAffix wordAffix) {
              this.wordAffix = wordAffix;
          }

          public void setWordInfo(WordInfoBean wordInfo) {
              this.wordInfo = wordInfo;
          }

          public void setWordLink(WordLinkBean wordLink) {
              this.wordLink = wordLink;
          }

          public void setWordPartnership(WordPartnershipBean wordPartnership) {
              this.wordPartnership = wordPartnership;
          }

          public void setWordUsage(WordUsage wordUsage) {
              this.wordUsage = wordUsage;
          }

          public String getSearchBody() {
              return searchBody;
          }

          public WordInfoBean getWordInfo() {
              return wordInfo;
          }

          public WordAffix getWordAffix() {
              return wordAffix;
          }

          public UsageBean getUsage() {
              return usage;
          }

          public WordLinkBean getWordLink() {
              return wordLink;
          }

          public WordPartnershipBean getWordPartnership() {
              return wordPartnership;
          }

          public String getInflections() {
              return inflections;
          }

          public List<SenseInfoBean> getSenseInfo() {
              return senseInfo;
          }

          public Thesaurus getThesaurus() {
              return thesaurus;
          }

          public Phvb getPhvb() {
              return phvb;
          }

          public WordUsage getWordUsage() {
              return wordUsage;
          }
      }
  }
