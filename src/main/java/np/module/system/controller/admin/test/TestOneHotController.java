/*
 * Test endpoints under /system/test. testOneHot maps a fixed three-word vocabulary to indexes,
 * builds a one-hot vector for each input word with getOneHot, sums the vectors in getAverageOneHot
 * and prints the result to stdout. generatePassword returns whatever AdminUserService produces for
 * the given string.
 */
package np.module.system.controller.admin.test;

import cn.hutool.core.collection.CollUtil;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import np.module.base.service.user.AdminUserService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "测试接口 - OneHot")
@RestController
@RequestMapping("/system/test")
@Validated
public class TestOneHotController {
    @Resource
    private AdminUserService userService;
    
    @GetMapping("/one-hot")
    public void testOneHot() {
        // 词汇表
        String[] vocabularyWords = {"肠胃", "感冒", "体检科"};
        // Each word maps to its array position: 肠胃→0, 感冒→1, 体检科→2.
        Map<String, Integer> vocabulary = new HashMap<>();
        // 输入文本
        String[] words = {"感冒", "体检科"};
        // 将词汇表中的每个单词映射为一个唯一的整数索引
        for (int i = 0; i < vocabularyWords.length; i++) {
            vocabulary.put(vocabularyWords[i], i);
        }
        // 将输入文本映射为one-hot向量
        int[] oneHot = getAverageOneHot(words, vocabulary);
        String join = CollUtil.join(Arrays.asList(oneHot), "");
        System.out.println(join);

        String[] a = {"1", "2", "3"};
        // Prints 1,2,3.
        System.out.println(String.join(",", a));
    }

    /**
     * Adds the per-word vectors element by element without dividing, so a repeated word counts
     * more than once; for example ["感冒","感冒"] gives [0,2,0]. The vector length equals the
     * vocabulary size.
     */
    private int[] getAverageOneHot(String[] words, Map<String, Integer> vocabulary) {
        int sum[] = new int[vocabulary.size()];
        for (int i = 0; i < words.length; i++) {
            int[] ints = getOneHot(words[i], vocabulary);
            for (int j = 0; j < ints.length; j++) {
                sum[j] += ints[j];
            }
        }
        return sum;
    }

    private static int[] getOneHot(String word, Map<String, Integer> vocabulary) {
        // 将输入文本映射为one-hot向量
        int[] oneHot = new int[vocabulary.size()];
        // The Integer from get is unboxed to int, so a word missing from the vocabulary yields
        // null and throws a NullPointerException here.
        int index = vocabulary.get(word);
        // The containsKey test gives the same answer on every pass, so the loop sets at most one
        // slot and exits on its first iteration; for 感冒 the result is [0,1,0].
        for (int i = 0; i < oneHot.length; i++) {
            if (vocabulary.containsKey(word)) {
                oneHot[index] = 1;
                break;
            }
        }
        return oneHot;
    }

    @PostMapping("/generate-password")
    @Operation(summary = "验证密码字符串")
    public String generatePassword(String password) {
        return userService.generatePassword(password);
    }
}
