/*
 * Declares the OAuth2 token operations as a Spring web interface under /system/oauth2/token:
 * create, check, remove and refresh, each wrapping its answer in CommonResult. Create takes a JSON
 * body, while the other three take query parameters.
 */
package np.module.base.api.oauth2;

import jakarta.validation.Valid;

import np.framework.common.pojo.CommonResult;
import np.module.base.api.oauth2.dto.OAuth2AccessTokenCheckRespDTO;
import np.module.base.api.oauth2.dto.OAuth2AccessTokenCreateReqDTO;
import np.module.base.api.oauth2.dto.OAuth2AccessTokenRespDTO;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * OAuth2.0 Token API
 */
@RequestMapping("/system/oauth2/token")
public interface OAuth2TokenApi {

    @PostMapping("/create")
    CommonResult<OAuth2AccessTokenRespDTO> createAccessToken(@Valid @RequestBody OAuth2AccessTokenCreateReqDTO reqDTO);

    @GetMapping("/check")
    CommonResult<OAuth2AccessTokenCheckRespDTO> checkAccessToken(@RequestParam("accessToken") String accessToken);

    /**
     * Mapped to HTTP DELETE and returns token data rather than nothing.
     */
    @DeleteMapping("/remove")
    CommonResult<OAuth2AccessTokenRespDTO> removeAccessToken(@RequestParam("accessToken") String accessToken);

    /**
     * Refresh needs both refreshToken and clientId as required query parameters.
     */
    @PutMapping("/refresh")
    CommonResult<OAuth2AccessTokenRespDTO> refreshAccessToken(@RequestParam("refreshToken") String refreshToken,
                                                              @RequestParam("clientId") String clientId);

}
