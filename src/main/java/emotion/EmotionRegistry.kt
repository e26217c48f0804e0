/*
 * Holds a fixed table of local emoji that maps each emoji id to its bracketed text code and its
 * drawable resource, and builds from it a reverse lookup from text code to drawable. Both tables
 * are built once, when the object is first used, in the order they are declared. They are shared,
 * mutable LinkedHashMaps, and the other members read them. The ids with the "5xtipemoji" prefix
 * form a group that isTipEmojiId can recognise. submitEmojiPackage turns the whole table into one
 * emotion package request and passes it to EmojiRepository, but only while that repository reports
 * no packages.
 */
package emotion

import com.kwai.emotionsdk.bean.EmotionInfo
import com.kwai.emotionsdk.bean.EmotionPackage
import com.kwai.sun.hisense.R
import emotionrequest.EmotionPackageRequest

/**
 * Kotlin creates one instance of this object, lazily, and sets up its properties from top to
 * bottom. In emojiMap, iteration follows the order of the literal. When a key appears twice,
 * linkedMapOf leaves the entry in its first slot but keeps the later value. So the map has fewer
 * entries than the literal has lines. For example, "5xt3msr8dxaptr6" stays in its first slot but
 * ends up with the code "[网红]", and the code "[网红猫]" survives nowhere. "5xd2vimwuii9sss" is
 * written twice with the same pair, so its entry does not change.
 */
object EmotionRegistry {
    /** emojiId → (code, res) */
    @JvmField
    val emojiMap: LinkedHashMap<String, Pair<String, Int>> = linkedMapOf(

        "5xtipemoji1"  to ("[乖巧]" to R.drawable.emoji_5xtipemoji1),
        "5xtipemoji2"  to ("[Kiss]" to R.drawable.emoji_5xtipemoji2),
        "5xtipemoji3"  to ("[哭笑不得]" to R.drawable.emoji_5xtipemoji3),
        "5xtipemoji4"  to ("[喜欢]" to R.drawable.emoji_5xtipemoji4),
        "5xtipemoji5"  to ("[崇拜]" to R.drawable.emoji_5xtipemoji5),
        "5xtipemoji6"  to ("[哈喽]" to R.drawable.emoji_5xtipemoji6),
        "5xtipemoji7"  to ("[笔芯]" to R.drawable.emoji_5xtipemoji7),
        "5xtipemoji8"  to ("[伤心]" to R.drawable.emoji_5xtipemoji8),
        "5xtipemoji9"  to ("[难绷]" to R.drawable.emoji_5xtipemoji9),
        "5xtipemoji10" to ("[在线吃瓜]" to R.drawable.emoji_5xtipemoji10),
        "5xtipemoji11" to ("[问号脸]" to R.drawable.emoji_5xtipemoji11),
        "5xtipemoji12" to ("[发火]" to R.drawable.emoji_5xtipemoji12),
        "5xtipemoji13" to ("[吃惊]" to R.drawable.emoji_5xtipemoji13),
        "5xtipemoji14" to ("[变石头]" to R.drawable.emoji_5xtipemoji14),
        "5xtipemoji15" to ("[失望]" to R.drawable.emoji_5xtipemoji15),
        "5xtipemoji16" to ("[开心]" to R.drawable.emoji_5xtipemoji16),
        "5xtipemoji17" to ("[汗颜]" to R.drawable.emoji_5xtipemoji17),
        "5xtipemoji18" to ("[两眼发光]" to R.drawable.emoji_5xtipemoji18),
        "5xtipemoji19" to ("[告辞]" to R.drawable.emoji_5xtipemoji19),
        "5xtipemoji20" to ("[喜极而泣]" to R.drawable.emoji_5xtipemoji20),
        "5xtipemoji21" to ("[嘿嘿]" to R.drawable.emoji_5xtipemoji21),
        "5xtipemoji22" to ("[哦呦]" to R.drawable.emoji_5xtipemoji22),
        "5xtipemoji23" to ("[害羞]" to R.drawable.emoji_5xtipemoji23),
        "5xtipemoji24" to ("[鬼脸]" to R.drawable.emoji_5xtipemoji24),
        "5xtipemoji25" to ("[棒]" to R.drawable.emoji_5xtipemoji25),
        "5xtipemoji26" to ("[无语]" to R.drawable.emoji_5xtipemoji26),
        "5xtipemoji27" to ("[龇牙]" to R.drawable.emoji_5xtipemoji27),
        "5xtipemoji28" to ("[小丑]" to R.drawable.emoji_5xtipemoji28),
        "5xtipemoji29" to ("[拽]" to R.drawable.emoji_5xtipemoji29),
        "5xtipemoji30" to ("[蒜鸟]" to R.drawable.emoji_5xtipemoji30),
        "5xtipemoji31" to ("[喷血]" to R.drawable.emoji_5xtipemoji31),
        "5xtipemoji32" to ("[犯困]" to R.drawable.emoji_5xtipemoji32),

        "5x8dtesmzjctdxw" to ("[奸笑]" to R.drawable.emoji_5x8dtesmzjctdxw),
        "5xvbtx8kqb5w34k" to ("[捂脸]" to R.drawable.emoji_5xvbtx8kqb5w34k),
        "5xae83hqrwsvqk4" to ("[呲牙]" to R.drawable.emoji_5xae83hqrwsvqk4),
        "5xz6qdsrmkj5d4s" to ("[哼]" to R.drawable.emoji_5xz6qdsrmkj5d4s),
        "5xk8yk4xhu5ywi9" to ("[哦]" to R.drawable.emoji_5xk8yk4xhu5ywi9),
        "5xjb4w7f63sgbcu" to ("[微笑]" to R.drawable.emoji_5xjb4w7f63sgbcu),
        "5xf5ks2dbd7iyt9" to ("[调皮]" to R.drawable.emoji_5xf5ks2dbd7iyt9),
        "5xf8kzhq399c5jy" to ("[呆住]" to R.drawable.emoji_5xf8kzhq399c5jy),
        "5xuqvr6h7swwqxk" to ("[星星眼]" to R.drawable.emoji_5xuqvr6h7swwqxk),
        "5xypw9esn4qmgr6" to ("[疑问]" to R.drawable.emoji_5xypw9esn4qmgr6),
        "5xe88vmt2g36cxi" to ("[生气]" to R.drawable.emoji_5xe88vmt2g36cxi),
        "5xwxxrpjdsb49b2" to ("[难过]" to R.drawable.emoji_5xwxxrpjdsb49b2),
        "5xgmbpnrpqw2uwc" to ("[撇嘴]" to R.drawable.emoji_5xgmbpnrpqw2uwc),
        "5xz89tirrrckkhs" to ("[惊讶]" to R.drawable.emoji_5xz89tirrrckkhs),
        "5xsr9fbzi4b37q9" to ("[辣眼睛]" to R.drawable.emoji_5xsr9fbzi4b37q9),
        "5xmafzzgx3unmm4" to ("[遥遥领先]" to R.drawable.emoji_5xmafzzgx3unmm4),
        "5x6zkx4i8w37yum" to ("[赢麻了]" to R.drawable.emoji_5x6zkx4i8w37yum),
        "5xfjskk98pvnyda" to ("[求求了]" to R.drawable.emoji_5xfjskk98pvnyda),
        "5xrbugt94689nxm" to ("[敬礼]" to R.drawable.emoji_5xrbugt94689nxm),
        "5xamntnc3wicrn2" to ("[摸鱼]" to R.drawable.emoji_5xamntnc3wicrn2),
        "5xgback8ay5bmvy" to ("[心心]" to R.drawable.emoji_5xgback8ay5bmvy),
        "5xctchws9gkdy6y" to ("[马上安排]" to R.drawable.emoji_5xctchws9gkdy6y),
        "5x93727ue7jvyg4" to ("[美滋滋]" to R.drawable.emoji_5x93727ue7jvyg4),
        "5x7wb4a9rp8j7sy" to ("[难过至极]" to R.drawable.emoji_5x7wb4a9rp8j7sy),
        "5x93g8a492jbxt2" to ("[翻白眼]" to R.drawable.emoji_5x93g8a492jbxt2),
        "5xmnxpc77xvs4hu" to ("[强颜欢笑]" to R.drawable.emoji_5xmnxpc77xvs4hu),
        "5xumnjdfdicy66s" to ("[裂开]" to R.drawable.emoji_5xumnjdfdicy66s),
        "5x5cg9fd4f8ygda" to ("[疲惫]" to R.drawable.emoji_5x5cg9fd4f8ygda),
        "5xd7hit6trb823u" to ("[发呆]" to R.drawable.emoji_5xd7hit6trb823u),
        "5x77vz4ycfq5cee" to ("[吓]" to R.drawable.emoji_5x77vz4ycfq5cee),
        "5x7nupfb5e2mm3y" to ("[上吊]" to R.drawable.emoji_5x7nupfb5e2mm3y),
        "5xt7rry984jvpgw" to ("[难受]" to R.drawable.emoji_5xt7rry984jvpgw),
        "5xxag3wfbxcicky" to ("[一起嗨皮]" to R.drawable.emoji_5xxag3wfbxcicky),
        "5xbx6z5v4bwiyww" to ("[熬夜工作]" to R.drawable.emoji_5xbx6z5v4bwiyww),
        "5xdgrynakzfwrpc" to ("[打电话]" to R.drawable.emoji_5xdgrynakzfwrpc),
        "5xybava757safky" to ("[学习]" to R.drawable.emoji_5xybava757safky),
        "5x4nfr9hgc3fcws" to ("[元气满满]" to R.drawable.emoji_5x4nfr9hgc3fcws),
        "5xbmqvww669ws2u" to ("[好运来]" to R.drawable.emoji_5xbmqvww669ws2u),
        "5xc9v4fi332zmbs" to ("[听音乐]" to R.drawable.emoji_5xc9v4fi332zmbs),
        "5xh4jz6endrv4fa" to ("[emo]" to R.drawable.emoji_5xh4jz6endrv4fa),
        "5xf6uavrsng2hf4" to ("[先睡了]" to R.drawable.emoji_5xf6uavrsng2hf4),
        "5xighfcjiexzjei" to ("[熬夜]" to R.drawable.emoji_5xighfcjiexzjei),
        "5x6xiyas2dsk5hs" to ("[卷]" to R.drawable.emoji_5x6xiyas2dsk5hs),
        "5xhgq5iha37qar9" to ("[羞涩]" to R.drawable.emoji_5xhgq5iha37qar9),
        "5xhj4kgdtvmwbfi" to ("[色]" to R.drawable.emoji_5xhj4kgdtvmwbfi),
        "5xztjpiauuh2hhk" to ("[汗]" to R.drawable.emoji_5xztjpiauuh2hhk),
        "5x34cd56mqfpecc" to ("[呕吐]" to R.drawable.emoji_5x34cd56mqfpecc),
        "5xqnrruy9qzjfg2" to ("[老司机]" to R.drawable.emoji_5xqnrruy9qzjfg2),
        "5xz4zmu9vi5c26a" to ("[头盔]" to R.drawable.emoji_5xz4zmu9vi5c26a),
        "5xby23wq9rguvuu" to ("[酷]" to R.drawable.emoji_5xby23wq9rguvuu),
        "5xd2vimwuii9sss" to ("[笑哭]" to R.drawable.emoji_5xd2vimwuii9sss),
        "5xeg4bri9nhx6j4" to ("[愉快]" to R.drawable.emoji_5xeg4bri9nhx6j4),
        "5xdmcee7mp6fapy" to ("[委屈]" to R.drawable.emoji_5xdmcee7mp6fapy),
        "5x7g8c3p3wscxks" to ("[鄙视]" to R.drawable.emoji_5x7g8c3p3wscxks),
        "5xd3vpthptama5y" to ("[白眼]" to R.drawable.emoji_5xd3vpthptama5y),
        "5xnz9ticijnsd5q" to ("[安排]" to R.drawable.emoji_5xnz9ticijnsd5q),
        "5x72svrg4ku54ma" to ("[点点关注]" to R.drawable.emoji_5x72svrg4ku54ma),
        "5xgyik628vigks4" to ("[鼓掌]" to R.drawable.emoji_5xgyik628vigks4),
        "5xz4jy9yy27brtk" to ("[哈欠]" to R.drawable.emoji_5xz4jy9yy27brtk),
        "5x94n9aa8t8twiq" to ("[骂你]" to R.drawable.emoji_5x94n9aa8t8twiq),
        "5xbbdvybgz6f48a" to ("[大哭]" to R.drawable.emoji_5xbbdvybgz6f48a),
        "5x5a72hybr9tcjw" to ("[庆祝]" to R.drawable.emoji_5x5a72hybr9tcjw),
        "5xaxf9tznk3qfyw" to ("[闭嘴]" to R.drawable.emoji_5xaxf9tznk3qfyw),
        "5x5jfq8n5iztui2" to ("[惊恐]" to R.drawable.emoji_5x5jfq8n5iztui2),
        "5x894eb2n36rty6" to ("[红脸蛋]" to R.drawable.emoji_5x894eb2n36rty6),
        "5xsa5ztej5fjsp2" to ("[亲亲]" to R.drawable.emoji_5xsa5ztej5fjsp2),
        "5xkm82nhn4z9xd4" to ("[冷汗]" to R.drawable.emoji_5xkm82nhn4z9xd4),
        "5xkxvttv5xup3s2" to ("[晕]" to R.drawable.emoji_5xkxvttv5xup3s2),
        "5xnhp9vwhp4jvqy" to ("[坏笑]" to R.drawable.emoji_5xnhp9vwhp4jvqy),
        "5x2sci9465zkbcw" to ("[可怜]" to R.drawable.emoji_5x2sci9465zkbcw),
        "5xvikvdwbxsvj42" to ("[抠鼻]" to R.drawable.emoji_5xvikvdwbxsvj42),
        "5x5qghzzshsditw" to ("[再见]" to R.drawable.emoji_5x5qghzzshsditw),
        "5xk6764mupemug4" to ("[平底锅]" to R.drawable.emoji_5xk6764mupemug4),
        "5xmfkr6ih5r2ck6" to ("[囧]" to R.drawable.emoji_5xmfkr6ih5r2ck6),
        "5xf4nx32n9ybq4u" to ("[大哥]" to R.drawable.emoji_5xf4nx32n9ybq4u),
        "5xqaxt6aquaeke6" to ("[抓狂]" to R.drawable.emoji_5xqaxt6aquaeke6),
        "5xcvyfexi6e3p94" to ("[嘘]" to R.drawable.emoji_5xcvyfexi6e3p94),
        "5xe4tktj55s496q" to ("[快哭了]" to R.drawable.emoji_5xe4tktj55s496q),
        "5x7gs64tese5uwi" to ("[骷髅]" to R.drawable.emoji_5x7gs64tese5uwi),
        "5xsi9kspguytgfi" to ("[偷笑]" to R.drawable.emoji_5xsi9kspguytgfi),
        "5x38stjr89ri85m" to ("[落泪]" to R.drawable.emoji_5x38stjr89ri85m),
        "5xi6hvxgm2yxiwi" to ("[挑逗]" to R.drawable.emoji_5xi6hvxgm2yxiwi),
        "5x9mukkq78vjtzs" to ("[困]" to R.drawable.emoji_5x9mukkq78vjtzs),
        "5xkr85mfkw9k9ps" to ("[睡觉]" to R.drawable.emoji_5xkr85mfkw9k9ps),
        "5xw9njvmknqqg5y" to ("[右哼哼]" to R.drawable.emoji_5xw9njvmknqqg5y),
        "5xf546x758ymjns" to ("[左哼哼]" to R.drawable.emoji_5xf546x758ymjns),
        "5x9jrb32xz9xfww" to ("[流鼻血]" to R.drawable.emoji_5x9jrb32xz9xfww),
        "5xgtwvkhekaxa9k" to ("[偷瞄]" to R.drawable.emoji_5xgtwvkhekaxa9k),
        "5x6bhgkxusp5hfc" to ("[吃瓜]" to R.drawable.emoji_5x6bhgkxusp5hfc),
        "5xds8d7xv9kr6y9" to ("[黑脸问]" to R.drawable.emoji_5xds8d7xv9kr6y9),
        "5xa84tereiv8322" to ("[旋转]" to R.drawable.emoji_5xa84tereiv8322),
        "5xacynf2rjp7x4e" to ("[憨笑]" to R.drawable.emoji_5xacynf2rjp7x4e),
        "5x3xtdeq6sgqny9" to ("[吐彩虹]" to R.drawable.emoji_5x3xtdeq6sgqny9),
        "5xswrr2cfj5ay9k" to ("[擦鼻涕]" to R.drawable.emoji_5xswrr2cfj5ay9k),
        "5xacj5yiskt7j7y" to ("[怒言]" to R.drawable.emoji_5xacj5yiskt7j7y),
        "5x6rqidshs57mmg" to ("[拜托]" to R.drawable.emoji_5x6rqidshs57mmg),
        "5x756gefzbda399" to ("[加油]" to R.drawable.emoji_5x756gefzbda399),
        "5x34pgfbina8vfk" to ("[暴汗]" to R.drawable.emoji_5x34pgfbina8vfk),
        "5xmgnkguz5xwska" to ("[想吃]" to R.drawable.emoji_5xmgnkguz5xwska),
        "5xvnmf6vtvhkuw2" to ("[打脸]" to R.drawable.emoji_5xvnmf6vtvhkuw2),
        "5x92qh2izue8p22" to ("[吐血]" to R.drawable.emoji_5x92qh2izue8p22),
        "5x3p3x6gvuk4b6u" to ("[尴尬]" to R.drawable.emoji_5x3p3x6gvuk4b6u),
        "5x7s964nxijvt9g" to ("[出魂]" to R.drawable.emoji_5x7s964nxijvt9g),
        "5x36xmedmftt79g" to ("[大鼻孔]" to R.drawable.emoji_5x36xmedmftt79g),
        "5xhzxr983f8ytvw" to ("[嘣]" to R.drawable.emoji_5xhzxr983f8ytvw),
        "5xukcj46j6sn6sc" to ("[天啊]" to R.drawable.emoji_5xukcj46j6sn6sc),
        "5xk8v2gcwzckdcg" to ("[石化]" to R.drawable.emoji_5xk8v2gcwzckdcg),
        "5x9webhzw9afb5m" to ("[皱眉]" to R.drawable.emoji_5x9webhzw9afb5m),
        "5xxpxpifc3fje6y" to ("[装傻]" to R.drawable.emoji_5xxpxpifc3fje6y),
        "5xsd9egcmrcwaxw" to ("[化妆]" to R.drawable.emoji_5xsd9egcmrcwaxw),
        "5xqc5hz6ckhkkhi" to ("[爱你]" to R.drawable.emoji_5xqc5hz6ckhkkhi),
        "5x3a83uzbhepjxq" to ("[摸头]" to R.drawable.emoji_5x3a83uzbhepjxq),
        "5xkup27ay4smsas" to ("[雾霾]" to R.drawable.emoji_5xkup27ay4smsas),
        "5x78bpjjb5d63ps" to ("[期待]" to R.drawable.emoji_5x78bpjjb5d63ps),
        "5xgq2smgxhabjiq" to ("[抱抱]" to R.drawable.emoji_5xgq2smgxhabjiq),
        "5xn9m48ufw9zzem" to ("[放轻松]" to R.drawable.emoji_5xn9m48ufw9zzem),
        "5x2npn5gw8587fc" to ("[充满干劲]" to R.drawable.emoji_5x2npn5gw8587fc),
        "5xmbpw46xcmfdaw" to ("[疯狂工作]" to R.drawable.emoji_5xmbpw46xcmfdaw),
        "5xksb29v736qbfy" to ("[思考]" to R.drawable.emoji_5xksb29v736qbfy),
        "5xmpqjfwxpzss4a" to ("[健身]" to R.drawable.emoji_5xmpqjfwxpzss4a),
        "5xjhepbixcexq5e" to ("[礼花]" to R.drawable.emoji_5xjhepbixcexq5e),
        "5xp5grbay62szi9" to ("[老铁]" to R.drawable.emoji_5xp5grbay62szi9),
        "5xrpe6u8hy3inpy" to ("[双鸡]" to R.drawable.emoji_5xrpe6u8hy3inpy),
        "5xsvzh8figkhnte" to ("[爱心]" to R.drawable.emoji_5xsvzh8figkhnte),
        "5xemi6y4xfgh32i" to ("[皇冠]" to R.drawable.emoji_5xemi6y4xfgh32i),
        "5x5zaa2782wehqg" to ("[火]" to R.drawable.emoji_5x5zaa2782wehqg),
        "5x8wqwxwfr6uwuq" to ("[666]" to R.drawable.emoji_5x8wqwxwfr6uwuq),
        "5x3gi346is8vk3m" to ("[爆炸]" to R.drawable.emoji_5x3gi346is8vk3m),
        "5x4chj3d7bfzryc" to ("[大便]" to R.drawable.emoji_5x4chj3d7bfzryc),
        "5xgfu96mpgpebsc" to ("[摄像机]" to R.drawable.emoji_5xgfu96mpgpebsc),
        "5xuf77jtvs2tqf6" to ("[玫瑰]" to R.drawable.emoji_5xuf77jtvs2tqf6),
        "5x6rpsyxefiw7mg" to ("[花谢了]" to R.drawable.emoji_5x6rpsyxefiw7mg),
        "5xdkf7tjqqukr82" to ("[干杯]" to R.drawable.emoji_5xdkf7tjqqukr82),
        "5xqxnn8eprkb52s" to ("[祈祷]" to R.drawable.emoji_5xqxnn8eprkb52s),
        "5xemd9877238n3y" to ("[跪下]" to R.drawable.emoji_5xemd9877238n3y),
        "5xr8kc46z9fmi7m" to ("[南]" to R.drawable.emoji_5xr8kc46z9fmi7m),
        "5x8uzn5hduw8jf4" to ("[发]" to R.drawable.emoji_5x8uzn5hduw8jf4),
        "5x2vtpwxnm7ikbc" to ("[红包]" to R.drawable.emoji_5x2vtpwxnm7ikbc),
        "5xmnvae5cmfeiai" to ("[灯笼]" to R.drawable.emoji_5xmnvae5cmfeiai),
        "5xz9u2wqxdsiuiu" to ("[福字]" to R.drawable.emoji_5xz9u2wqxdsiuiu),
        "5xwvbrda4tc2pma" to ("[鞭炮]" to R.drawable.emoji_5xwvbrda4tc2pma),
        "5xxk3up2khrp5hy" to ("[烟花]" to R.drawable.emoji_5xxk3up2khrp5hy),
        "5xp7spz3pk32aja" to ("[元宝]" to R.drawable.emoji_5xp7spz3pk32aja),
        "5xrjaieus9vewas" to ("[钱]" to R.drawable.emoji_5xrjaieus9vewas),
        "5xs6jknj9sb65aq" to ("[气球]" to R.drawable.emoji_5xs6jknj9sb65aq),
        "5xfkdnbwcpv6wek" to ("[狗粮]" to R.drawable.emoji_5xfkdnbwcpv6wek),
        "5xm48kbmya4a83u" to ("[赞]" to R.drawable.emoji_5xm48kbmya4a83u),
        "5xhren8eke73bra" to ("[ok]" to R.drawable.emoji_5xhren8eke73bra),
        "5xguf83dqn8pzzs" to ("[握手]" to R.drawable.emoji_5xguf83dqn8pzzs),
        "5xb462iv4tqneam" to ("[抱拳]" to R.drawable.emoji_5xb462iv4tqneam),
        "5xqwqvmim3aefyk" to ("[打招呼]" to R.drawable.emoji_5xqwqvmim3aefyk),
        "5xkgmz2zw373ndw" to ("[欢迎]" to R.drawable.emoji_5xkgmz2zw373ndw),
        "5x94brs8exdt79e" to ("[左拳]" to R.drawable.emoji_5x94brs8exdt79e),
        "5xavpamxadj64iq" to ("[右拳]" to R.drawable.emoji_5xavpamxadj64iq),
        "5xkj4mud7zixtt6" to ("[我爱你]" to R.drawable.emoji_5xkj4mud7zixtt6),
        "5xzd2f2t2gaev2s" to ("[比心]" to R.drawable.emoji_5xzd2f2t2gaev2s),
        "5xur7332di78a6e" to ("[肌肉]" to R.drawable.emoji_5xur7332di78a6e),
        "5xr5i7pm7amfipc" to ("[涂指甲]" to R.drawable.emoji_5xr5i7pm7amfipc),
        "5xhyc25ufspg3cw" to ("[酸了]" to R.drawable.emoji_5xhyc25ufspg3cw),
        "5xjyyzfqp24kgv6" to ("[早上好]" to R.drawable.emoji_5xjyyzfqp24kgv6),
        "5x59m4ngvu8vf82" to ("[胡思乱想]" to R.drawable.emoji_5x59m4ngvu8vf82),
        "5xnj3vmc72zafd9" to ("[柴犬]" to R.drawable.emoji_5xnj3vmc72zafd9),
        "5xyg83cf6gwij74" to ("[狮子]" to R.drawable.emoji_5xyg83cf6gwij74),
        "5x2dacazyfi75bw" to ("[龙]" to R.drawable.emoji_5x2dacazyfi75bw),
        "5xrk5bwvhch8qza" to ("[狗]" to R.drawable.emoji_5xrk5bwvhch8qza),
        "5xt3msr8dxaptr6" to ("[网红猫]" to R.drawable.emoji_5xt3msr8dxaptr6),
        "5xk6462ig8zds8a" to ("[猫]" to R.drawable.emoji_5xk6462ig8zds8a),
        "5xavcwuz9x76g4u" to ("[老鼠]" to R.drawable.emoji_5xavcwuz9x76g4u),
        "5x9be5yt68j6592" to ("[不看]" to R.drawable.emoji_5x9be5yt68j6592),
        "5xjjapdjvvxmzja" to ("[不听]" to R.drawable.emoji_5xjjapdjvvxmzja),
        "5xcr9nizn9q3va6" to ("[不说]" to R.drawable.emoji_5xcr9nizn9q3va6),
        "5x6t49tbtpaxcwy" to ("[猪头]" to R.drawable.emoji_5x6t49tbtpaxcwy),
        "5x57sdmbs6chxw6" to ("[猪鼻子]" to R.drawable.emoji_5x57sdmbs6chxw6),
        "5x3dibar58kc23y" to ("[猪蹄]" to R.drawable.emoji_5x3dibar58kc23y),
        "5xkr7grcthapk5k" to ("[羊驼]" to R.drawable.emoji_5xkr7grcthapk5k),
        "5xwnk6ajkkmmvvc" to ("[麦克风]" to R.drawable.emoji_5xwnk6ajkkmmvvc),
        "5x9nakdaz8mp3dm" to ("[跳舞]" to R.drawable.emoji_5x9nakdaz8mp3dm),
        "5xirhzv6anyfyac" to ("[口红]" to R.drawable.emoji_5xirhzv6anyfyac),
        "5xwiqzsg7hhftxm" to ("[蛋糕]" to R.drawable.emoji_5xwiqzsg7hhftxm),
        "5x49qefgtk2qmbi" to ("[香草蛋糕]" to R.drawable.emoji_5x49qefgtk2qmbi),
        "5x6sx67x83adi5w" to ("[莫吉托]" to R.drawable.emoji_5x6sx67x83adi5w),
        "5xq7m2m7g25gbt2" to ("[吃饭]" to R.drawable.emoji_5xq7m2m7g25gbt2),
        "5xq7gqp5njfncna" to ("[湿巾]" to R.drawable.emoji_5xq7gqp5njfncna),
        "5xmfv8mnck59tvg" to ("[水枪]" to R.drawable.emoji_5xmfv8mnck59tvg),
        "5xk4hz6xvsj7d3a" to ("[空投]" to R.drawable.emoji_5xk4hz6xvsj7d3a),
        "5xcuxkawmj66trg" to ("[手柄]" to R.drawable.emoji_5xcuxkawmj66trg),
        "5xytzpmpqej34dm" to ("[坑]" to R.drawable.emoji_5xytzpmpqej34dm),
        "5xaw4e2cxdkbm4c" to ("[yes]" to R.drawable.emoji_5xaw4e2cxdkbm4c),
        "5xqkcxm4tyxfqgg" to ("[no]" to R.drawable.emoji_5xqkcxm4tyxfqgg),
        "5xjsvkbyeewsx2q" to ("[对号]" to R.drawable.emoji_5xjsvkbyeewsx2q),
        "5xd6jqngdwphv9s" to ("[叉号]" to R.drawable.emoji_5xd6jqngdwphv9s),
        "5xvrwkuw7mvg6h9" to ("[加1]" to R.drawable.emoji_5xvrwkuw7mvg6h9),
        "5x7nrm8vqhjnmbw" to ("[收到]" to R.drawable.emoji_5x7nrm8vqhjnmbw),
        "5xnv3tdx2z6ahs6" to ("[稳]" to R.drawable.emoji_5xnv3tdx2z6ahs6),
        // 重复的 key：保留原位置，覆盖表情码
        "5xt3msr8dxaptr6" to ("[网红]" to R.drawable.emoji_5xt3msr8dxaptr6),
        "5xvw3rvaqjpqmcg" to ("[优秀]" to R.drawable.emoji_5xvw3rvaqjpqmcg),
        "5x96ugpbq8cgnuu" to ("[减1]" to R.drawable.emoji_5x96ugpbq8cgnuu),
        "5x3ip3yx4dbqr59" to ("[必胜]" to R.drawable.emoji_5x3ip3yx4dbqr59),
        "5xd2vimwuii9sss" to ("[笑哭]" to R.drawable.emoji_5xd2vimwuii9sss),
        "5xpkk9ejpgdagym" to ("[点赞]" to R.drawable.emoji_5xpkk9ejpgdagym),
        "5xfuy63xwrvac7w" to ("[拍一拍]" to R.drawable.emoji_5xfuy63xwrvac7w),
        "5xymhq9kvc9kfbk" to ("[已阅]" to R.drawable.emoji_5xymhq9kvc9kfbk),
    )

    @JvmField
    val codeToResId: LinkedHashMap<String, Int> = linkedMapOf<String, Int>().apply {
        // 由 emojiMap 生成：表情码 → 资源 id
        emojiMap.forEach { (_, pair) -> this[pair.first] = pair.second }
    }

    /**
     * Returns true for any id that begins with the literal prefix, for example "5xtipemoji7" or
     * "5xtipemoji32", and false for "5x8dtesmzjctdxw" or an empty string. The test is
     * case-sensitive and does not check that the id is in emojiMap, so "5xtipemoji99" also returns
     * true.
     */
    fun isTipEmojiId(id: String): Boolean {
        return id.startsWith("5xtipemoji")
    }

    /**
     * Returns the same map object as the emojiMap field, not a copy. A caller that edits it
     * changes the table for every other user, while codeToResId keeps the contents it was built
     * with.
     */
    fun getEmojiMap(): LinkedHashMap<String, Pair<String, Int>> = emojiMap

    /** 仓库中还没有表情包时，把所有本地表情作为一个“包”提交 **/
    fun submitEmojiPackage() {
        // Goes on only when getPackages() returns null or an empty collection. If any package is
        // already present, the method returns before building anything, so repeated calls after
        // packages exist do nothing.
        if (!EmojiRepository.getInstance().getPackages().isNullOrEmpty()) return

        // The list and the package are built inside apply, so addPackage below is called on this
        // new EmotionPackageRequest and nothing is prepared unless the guard has passed.
        val pkg = EmotionPackageRequest().apply {
            // The list is sized to emojiMap.size, which counts distinct ids. That is fewer than
            // the lines in the literal, because duplicate keys collapse into one entry, so the
            // list fills exactly without growing.
            val list = ArrayList<EmotionInfo>(emojiMap.size)
            // The map's insertion order sets the order of emotions in the package: the 32
            // "5xtipemoji" ids come first, then the other ids in the order they are written, with
            // duplicates in their first slot.
            emojiMap.forEach { (emojiId, pair) ->
                list.add(EmotionInfo().apply {
                    // The emoji id becomes the emotion's id, so ids in the package are the same
                    // strings that isTipEmojiId and emojiMap use.
                    mId = emojiId
                    // Each emotion gets exactly one EmotionCode, and its mCode list holds one
                    // entry, the bracketed text code. For example, "5xtipemoji1" gets the single
                    // code "[乖巧]".
                    mEmotionCode = listOf(EmotionInfo.EmotionCode().apply {
                        mCode = listOf(pair.first)
                    })
                    // Every emotion built here gets the same business type value, 1, whatever its
                    // group.
                    mBizType = 1
                    // Stores the drawable resource id from the table next to the code, so each
                    // emotion in the request points at its bundled image by id.
                    localRes = pair.second
                })
            }

            // All emotions go into a single EmotionPackage, and mEmotions is the only field set on
            // it here.
            val emotionPackage = EmotionPackage().apply {
                mEmotions = list
            }

            // Adds the package to the request under the fixed name "emoji_basic"; it is the only
            // package this method adds.
            addPackage("emoji_basic", emotionPackage)
        }

        // Hands the finished request to the repository. The null-or-empty check at the top is the
        // only guard here, so each call that passes it builds and submits a new request.
        EmojiRepository.getInstance().submit(pkg)
    }
}
